/*
 * Adapter that draws each item of the dialog's shared list as a padded TextView showing
 * ItemInfo.getName().
 */
package org.cyvito.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.britetec.R;
import org.cyvito.model.ItemInfo;

final class SelectDialogAdapter extends BaseAdapter {
	private List items;
	final SelectDialog dialog;
	
	public SelectDialogAdapter(SelectDialog dialog, List list) {
		this.dialog=dialog;
		this.items = list;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are just positions, so they shift whenever the list is refilled.
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {

		// convertView is ignored, so each call builds a new view.
		TextView textView = new TextView(dialog.context);
		textView.setPadding(8, 15, 8, 15);
		textView.setTextSize(18.0F);
		textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
		textView.setBackgroundResource(R.drawable.yjjb_btn_bg_selector);
		// Items must be ItemInfo, or the cast throws ClassCastException. A position past the end
		// gives a blank row.
		if (this.items.size() > position){
			textView.setText(((ItemInfo) this.items.get(position)).getName());
		}
		return textView;
	}
}
