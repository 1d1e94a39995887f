/*
 * Shows a list of area names, each with a checkbox whose state comes from a static map keyed by
 * row position. Constructing the adapter replaces that map and sets every current index to false.
 * Other code reads or changes the states through getCheckedStates, and each bind copies the stored
 * state into the recycled checkbox.
 */
package org.cyvito.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import org.britetec.R;

/**
 * 已经订阅的地区列表
 *
 */
public final class SubscribedAreaAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	/**
	 * Static, so it is shared by all instances; building a new adapter discards the previous
	 * adapter's selections.
	 */
	private static HashMap checkedStates;

	private List items;

	public SubscribedAreaAdapter(Context context, List areaList) {
		this.items = areaList;
		this.inflater = LayoutInflater.from(context);
		checkedStates = new HashMap();
		initCheckedStates();
	}

	public static HashMap getCheckedStates() {
		return checkedStates;
	}

	private void initCheckedStates() {
		for (int i = 0; i < this.items.size(); i++) {
			// Only indices that exist at construction get entries; items added later have no
			// state.
			checkedStates.put(i, false);
		}
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 根据控件配置项的视图集
		SubscribedAreaViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new SubscribedAreaViewHolder(this);
			convertView = inflater.inflate(R.layout.settingsnewsect_area_lv_choice_item, null);

			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_setting_news_lv_subscribed_item);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_setting_news_lv_subscribed_item);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SubscribedAreaViewHolder) convertView.getTag();
		}

		// 名称
		viewHolder.nameView.setText((CharSequence) items.get(position));

		// The map must hold a value for this position; a missing entry yields null, and unboxing
		// it throws NullPointerException.
		viewHolder.checkBox.setChecked(((Boolean) checkedStates.get(position)).booleanValue());

		return convertView;
	}

}
