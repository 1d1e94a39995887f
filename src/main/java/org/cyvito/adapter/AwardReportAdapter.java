/*
 * Shows ImageItem bitmaps in grid cells, with a flag icon shown only for items titled "video".
 * Each cell's two image views are cached in an AwardReportHolder set as the view tag.
 */
package org.cyvito.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import org.britetec.R;
import org.cyvito.model.ImageItem;

public final class AwardReportAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;
	
	public AwardReportAdapter(Context context, List list) {  
		this.inflater = LayoutInflater.from(context);
		// Holds the list by reference, and every getCount and getView call reads from it.
		this.items = list; 
	}

	public int getCount() {   
		return this.items.size();
	}

	public Object getItem(int position) { 
		return this.items.get(position);
	}

	public long getItemId(int position) { 
		return position;
	}

	public View getView(int position, View convertView,ViewGroup parent) {
		 
		// The item is read before the null check, so fresh and recycled cells bind the same way.
		ImageItem item = (ImageItem) items.get(position);
		AwardReportHolder holder = null;
		if (convertView == null) {
			holder = new AwardReportHolder(this);
			// Inflated without a parent, so inflate does not apply the layout params on the item
			// layout's root.
			convertView = inflater.inflate(R.layout.award_report_gv_item, null);
			holder.imageView = ((ImageView) convertView.findViewById(R.id.img_award_report_gv_item));
			holder.flagView = ((ImageView) convertView.findViewById(R.id.img_award_report_gv_item_flag));
			convertView.setTag(holder);  
		} else { 
			holder = (AwardReportHolder) convertView.getTag(); 
		}

		// getTitle must not be null. The flag is set on both paths because a recycled cell keeps
		// its last visibility.
		if (item.getTitle().equals("video")) {
			holder.imageView.setImageBitmap(item.getImage());
			holder.flagView.setVisibility(View.VISIBLE);
		} else {
			holder.imageView.setImageBitmap(item.getImage());
			holder.flagView.setVisibility(View.GONE);
		}
		return convertView;
	} 
}
