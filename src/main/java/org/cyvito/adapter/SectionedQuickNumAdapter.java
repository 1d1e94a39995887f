/*
 * Flattens a list of NodePath sections into one numbered list, where each section takes
 * getNodeCount() consecutive positions. The first position of each section is a disabled header
 * row and the others are item rows. With section counts 3 and 2, the count is 5 and positions 0
 * and 3 are headers. Lookups walk the sections, subtracting running totals to get an index within
 * one section.
 */
package org.cyvito.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import org.britetec.R;
import org.cyvito.model.NodePath;
import org.cyvito.model.PathNode;

public final class SectionedQuickNumAdapter extends BaseAdapter {
	private String headTag = "QuickNumAdapterHead";
	public Boolean headerVisible = Boolean.valueOf(false);

	public ArrayList sections;
	/**
	 * Null unless assigned from outside; when it is non-empty, item rows read it by flat position,
	 * headers included, so it must cover getCount() entries.
	 */
	public ArrayList items;
	private LayoutInflater inflater;

	public SectionedQuickNumAdapter(Context context, ArrayList list) {
		this.sections = list;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Returns a node key. Position 4 with counts 3 and 2: 4-0 is not below 3, so total becomes 3;
	 * 4-3=1 is below 2, giving getNodeKey(1). It returns null when no section matches.
	 */
	public final String getSectionItem(int position) {
		if (null != sections && position >= 0 && position <= getCount()) {
			Iterator iterator = sections.iterator();
			int total = 0;
			while (iterator.hasNext()) {
				NodePath path = (NodePath) iterator.next();
				int count = path.getNodeCount();
				if ((position - total) < count)
					return path.getNodeKey(position - total);
				total += count;
			}
		}
		return null;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Together with isEnabled, this tells ListView that header rows cannot be clicked or
		// selected.
		return false;
	}

	@Override
	public int getCount() {
		// Recomputed on every call, and getItem, getSectionItem and getItemViewType each call it
		// again.
		if (null != sections) {
			Iterator iterator = sections.iterator();
			int total = 0;
			while (iterator.hasNext()) {
				NodePath path = (NodePath) iterator.next();
				total += path.getNodeCount();
			}
			return total;
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (null != sections && position >= 0 && position <= getCount()) {
			Iterator iterator = sections.iterator();
			int total = 0;
			while (iterator.hasNext()) {
				NodePath path = (NodePath) iterator.next();
				int count = path.getNodeCount();
				if ((position - total) < count) {
					// A section's node 0 is its header text, because header rows are bound through
					// getItem at offset 0.
					return path.getNodeValue(position - total);
				}
				total += count;
			}
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		int type = 0;
		if (null != sections && position >= 0 && position <= getCount()) {
			int total = 0;
			Iterator iterator = sections.iterator();
			while (iterator.hasNext()) {
				NodePath path = (NodePath) iterator.next();
				int count = path.getNodeCount();
				// 每个分组的起始位置为头部
				if ((position - total) == 0) {
					return type;
				}
				total = count + total;
			}
		}
		// Positions not at a section start get type 1, and so does every position when sections is
		// null.
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		SectionedItemHolder itemHolder;
		// Type 0 rows show the section name; type 1 rows a name and its number.
		switch (getItemViewType(position)) {
			case 0:
				if (null == v) {
					v = inflater.inflate(R.layout.quick_num_head, null);
				}
				((TextView) v).setText((String) getItem(position));
				break;
			case 1:
				if (null == v) {
					v = inflater.inflate(R.layout.quick_num_item, null);
					itemHolder = new SectionedItemHolder(this);
					itemHolder.titleView = (TextView) v.findViewById(R.id.tv_quick_num_name);
					itemHolder.numberView = (TextView) v.findViewById(R.id.tv_quick_num);
					itemHolder.iconView = (ImageView) v.findViewById(R.id.quick_num_icon_img);
					v.setTag(itemHolder);
				} else {
					itemHolder = (SectionedItemHolder) v.getTag();
				}
				// Without items, the node value is shown as the name and its key as the number.
				if (null == items || items.size() == 0) {
					itemHolder.titleView.setText((String) getItem(position));
					itemHolder.numberView.setText(getSectionItem(position));
				} else {
					itemHolder.titleView.setText(((PathNode) items.get(position)).getLabel());
					itemHolder.numberView.setText(((PathNode) items.get(position)).getKey());
				}
				break;
			default:
				break;
		}
		return v;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types let ListView recycle header and item views separately, so the view passed
		// to each case always has the matching layout.
		return 2;
	}

	@Override
	public boolean isEnabled(int position) {
		return (getItemViewType(position) != 0);
	}
}
