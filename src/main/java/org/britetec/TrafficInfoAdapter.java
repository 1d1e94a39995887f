/*
 * Lists TrafficItem rows for a ListView. Each row shows the item's icon and title, and a tap
 * starts WebActivity with the item's title and uri as extras.
 */
package org.britetec;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/** Rows of icon and title; a tapped row opens its page in WebActivity. */
final class TrafficInfoAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<TrafficItem> items;

	TrafficInfoAdapter(Context context, ArrayList<TrafficItem> items) {
		this.context = context;
		this.items = items;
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
		// Ids are just positions, so they change when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and only a new row is inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.traffic_info_item, parent, false);
		}
		final TrafficItem item = items.get(position);
		((ImageView) convertView.findViewById(R.id.traffic_item_icon)).setImageResource(item.icon);
		((TextView) convertView.findViewById(R.id.traffic_item_title)).setText(item.title);
		// The listener is set again on every bind. A recycled row must open the item it shows now,
		// not the one it showed before. The final item is what the click handler captures.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, WebActivity.class)
						.putExtra("title", item.title).putExtra("uri", item.uri));
			}
		});
		return convertView;
	}
}
