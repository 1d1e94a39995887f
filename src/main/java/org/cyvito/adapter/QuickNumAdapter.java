/*
 * Shows parallel arrays in quick_num_item rows: row i gets names[i] as its name and numbers[i] as
 * its number. The array reference is kept, so its contents are read on each bind. The ListView
 * recycles rows, and a holder stored in each row's tag avoids repeated view lookups.
 */
package org.cyvito.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.britetec.R;

public final class QuickNumAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private String numbers[];
	private String names[];
	private QuickNumViewHolder viewHolder;

	public QuickNumAdapter(Context context, String[] names, String[] numbers) {
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.names = names;
		this.numbers = numbers;
		Log.d("QuickNumAdapter", "ExperienceAdapter  ()   ");
	}

	@Override
	public int getCount() {
		// The count comes from names alone, so numbers must be at least as long; otherwise getView
		// throws ArrayIndexOutOfBoundsException at the first missing index.
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are looked up only when a row is first inflated; recycled rows reuse the holder
		// from their tag. The viewHolder field is meaningful only within a single getView call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.quick_num_item, null);
			viewHolder = new QuickNumViewHolder(this);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_quick_num_name);
			viewHolder.numberView = (TextView) convertView.findViewById(R.id.tv_quick_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (QuickNumViewHolder) convertView.getTag();
		}
		viewHolder.nameView.setText(names[position]);
		viewHolder.numberView.setText(numbers[position]);
		return convertView;
	}
}
