/*
 * Shows each Notice's title as a one-line row and reuses inflated rows through a BlackNumHolder
 * stored as the view tag.
 */
package org.cyvito.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.britetec.R;
import org.cyvito.model.Notice;

public final class BlackNumAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Shared across getView calls rather than local. It holds the holder of the row bound last,
	 * and getView reassigns it before each use.
	 */
	private BlackNumHolder holder;
	private LayoutInflater inflater;
	private Notice currentBean;
	private List items;
	
	public BlackNumAdapter(Context context, List list) {
		this.context = context;
		this.inflater = ((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.items = list;
		Log.d("BlackNumAdapter", "ExperienceAdapter  ()   ");
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		
		
		if (convertView == null) { 
			convertView = this.inflater.inflate(R.layout.black_num_item, null); 
			this.holder = new BlackNumHolder(this);
			this.holder.numView = ((TextView) convertView
					.findViewById(R.id.tv_black_num));
			convertView.setTag(this.holder);
		}
		else
		{
			this.holder = (BlackNumHolder) convertView.getTag();
			
		}

		// Like holder, this is kept in a field and replaced on every bind.
		this.currentBean = (Notice) this.items.get(position);
		this.holder.numView.setText(this.currentBean.getTitle());
		
		Log.d("BlackNumAdapter", "bean.getKey()..." + this.currentBean.getTitle());

		return convertView;
	}
}
