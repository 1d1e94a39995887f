/*
 * Shows a titled list of choices with a cancel button and reports the picked position to a
 * DialogItemListener. A ChoiceListAdapter backs the list over the dialog's own items list, which
 * updateItems refills. Two routes reach the listener: a row click through
 * ItemListDialogClickListener, and a message to the ItemListDialogHandler that is handed to the
 * adapter. setListener must be called before either route fires, because both dereference the
 * listener field.
 */
package org.cyvito.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.britetec.R;
import org.cyvito.adapter.ChoiceListAdapter;

public final class ItemListDialog  extends Dialog{
	private Context context;
	
	private List items;
	DialogItemListener listener = null;
	private ListView listView;
	private Button cancelButton;
	ChoiceListAdapter adapter;
	private TextView titleView;
	/**
	 * Field initializers run before the constructor body, so handler and itemClickListener are
	 * already set when the constructor passes them on.
	 */
	private Handler handler = new ItemListDialogHandler(this);
	public ItemListDialog(Context context){
		super(context, R.style.add_dialog);
		this.context=context;
		
		View view=((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.a_dialog_2_listview, null);
		setContentView(view);
		
		listView=(ListView)view.findViewById(R.id.a_dialog_2_listview_listview);
    	cancelButton=(Button)view.findViewById(R.id.a_dialog_2_listview_cannel);
    	titleView=(TextView)view.findViewById(R.id.a_dialog_2_listview_title);
    	titleView.setText(context.getResources().getString(R.string.hint));
    	cancelButton.setText(context.getResources().getString(R.string.cannel));
		// Fixes the list height at 350 pixels.
		listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,350));
		
		items = new ArrayList();
		adapter = new ChoiceListAdapter(context, items, handler);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}  
	public final Button setCancelText(String str) {
		// A null or empty string keeps the current cancel text. The button is returned so that
		// callers can attach a click handler to it.
		if (str != null && !"".equals(str)) {
			cancelButton.setText(str);
		}
		return cancelButton;
	}
	/**
	 * The adapter holds this same items list, so the list is refilled in place rather than
	 * replaced. The list argument must be non-null.
	 */
	public final void updateItems(final List list) {
		items.clear();
		items.addAll(list);
		adapter.notifyDataSetChanged();
	}
	private AdapterView.OnItemClickListener itemClickListener = new ItemListDialogClickListener(this);
	public final void setListener(final DialogItemListener listener) {
		this.listener = listener;
	}
}
