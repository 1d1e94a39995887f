/*
 * Shows a list of PathNode objects in quick_num_item rows, with each node's label as the name and
 * its first child as the number. The public items list is read on every count and bind, so changes
 * to it show up after notifyDataSetChanged. Rows reuse a QuickNumListHolder stored in their tag.
 */
package org.cyvito.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.britetec.R;
import org.cyvito.model.PathNode;

public final class QuickNumListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private QuickNumListHolder viewHolder;
	public ArrayList items;

	public QuickNumListAdapter(Context context, ArrayList list) {
		this.context = context;
		this.items = list;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.quick_num_item, null);
			viewHolder = new QuickNumListHolder(this);
			viewHolder.numberView = (TextView) convertView.findViewById(R.id.tv_quick_num);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_quick_num_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (QuickNumListHolder) convertView.getTag();
		}
		viewHolder.nameView.setText(((PathNode) items.get(position)).getLabel());
		// Each node needs at least one child, and that child must be a CharSequence; a childless
		// node throws IndexOutOfBoundsException.
		viewHolder.numberView.setText((CharSequence) ((PathNode) items.get(position)).getChildren().get(0));
		return convertView;
	}
}
