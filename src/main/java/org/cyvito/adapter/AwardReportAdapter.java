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

/**
 * Grid of ImageItem thumbnails. Items titled "video" also show the flag overlay.
 */
public final class AwardReportAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;
	
	public AwardReportAdapter(Context context, List list) {  
		this.inflater = LayoutInflater.from(context);
		this.items = list; 
	}

	public int getCount() {   
		return this.items.size();
	}

	public Object getItem(int paramInt) { 
		return this.items.get(paramInt);
	}

	public long getItemId(int paramInt) { 
		return paramInt;
	}

	public View getView(int paramInt, View paramView,ViewGroup paramViewGroup) {
		 
		ImageItem localImageItem = (ImageItem) items.get(paramInt);
		AwardReportHolder localAwardReportHolder = null;
		// Views are found once per inflated cell and reused through the tag.
		if (paramView == null) {
			localAwardReportHolder = new AwardReportHolder(this);
			paramView = inflater.inflate(R.layout.award_report_gv_item, null);
			localAwardReportHolder.imageView = ((ImageView) paramView.findViewById(R.id.img_award_report_gv_item));
			localAwardReportHolder.flagView = ((ImageView) paramView.findViewById(R.id.img_award_report_gv_item_flag));
			paramView.setTag(localAwardReportHolder);  
		} else { 
			localAwardReportHolder = (AwardReportHolder) paramView.getTag(); 
		}

		// getTitle must not be null. The flag is set on both paths because a recycled cell keeps
		// its last visibility.
		if (localImageItem.getTitle().equals("video")) {
			localAwardReportHolder.imageView.setImageBitmap(localImageItem.getImage());
			localAwardReportHolder.flagView.setVisibility(View.VISIBLE);
		} else {
			localAwardReportHolder.imageView.setImageBitmap(localImageItem.getImage());
			localAwardReportHolder.flagView.setVisibility(View.GONE);
		}
		return paramView;
	} 
}
