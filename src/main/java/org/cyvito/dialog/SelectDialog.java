/*
 * Shows ItemInfo names in a single-choice ListView built in code and reports the clicked position
 * to an ItemSelectListener. updateItems refills the list that SelectDialogAdapter shares and draws
 * rows from, and SelectDialogClickListener forwards row clicks. The item listener must be set,
 * through setItemListener or the public field, before any row is clicked.
 */
package org.cyvito.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.britetec.R;
import org.cyvito.listener.ItemSelectListener;
import org.drariria.util.AppConfig;

/**
 * Single-choice list dialog built in code. Its width is the display width minus a margin chosen
 * from AppConfig.screenWidth.
 */
public final class SelectDialog extends Dialog {

	/**
	 * Package-visible so that SelectDialogAdapter can build row views with it.
	 */
	Context context;
	private List items;
	private ListView listView;
	private SelectDialogAdapter adapter;
	public ItemSelectListener itemListener;

	public SelectDialog(Context context, Activity activity) {
		super(context, R.style.add_dialog);
		this.context = context;

		this.listView = new ListView(this.context);
		this.listView.setId(123);
		this.listView.setBackgroundColor(context.getResources().getColor(
				R.color.white));
		this.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		this.listView.setCacheColorHint(0);
		this.listView.setSelected(true);
		this.listView.setItemsCanFocus(true);
		this.listView.setItemChecked(1, true);
		this.listView.setPadding(0, 0, 0, 0);

		setContentView(this.listView);
		this.items = new ArrayList();
		this.adapter = new SelectDialogAdapter(this, this.items);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(this.itemClickListener);
		// Screens narrower than 480 get the smallest margin, 50.
		final Window window = getWindow();
		final WindowManager.LayoutParams attributes = window.getAttributes();
		// horizontal margin grows with the screen width
		final int n = (AppConfig.screenWidth >= 1200) ? 300
				: ((AppConfig.screenWidth >= 960) ? 240
						: ((AppConfig.screenWidth >= 800) ? 200
								: ((AppConfig.screenWidth >= 720) ? 180
										: ((AppConfig.screenWidth >= 600) ? 150
												: ((AppConfig.screenWidth >= 540) ? 130
														: ((AppConfig.screenWidth >= 480) ? 100
																: 50))))));
		// Example: AppConfig.screenWidth 1000 gives n 240, so on a 1000 px display the dialog is 760 px
		// wide.
		attributes.width = activity.getWindowManager()
				.getDefaultDisplay().getWidth()
				- n;
		window.setAttributes(attributes);

	}

	/**
	 * Refills the list in place because the adapter holds the same list. The list argument must be
	 * non-null.
	 */
	public final void updateItems(List list) {
		this.items.clear();
		this.items.addAll(list);
		this.adapter.notifyDataSetChanged();
	}

	public final void setItemListener(ItemSelectListener itemListener) {
		this.itemListener = itemListener;
	}

	/**
	 * Initialized before the constructor body runs, so it is non-null when the constructor
	 * registers it.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new SelectDialogClickListener(this);

}
