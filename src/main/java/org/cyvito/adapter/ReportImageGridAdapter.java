/*
 * Fills a nested grid for one report, where bitmaps[i] is the thumbnail and files[i] the matching
 * OrderInfo. ReportManagerAdapter creates one per row when a report has two or more files. A
 * thumbnail click goes through ReportImageGridClickListener to the shared handler with the grid
 * index. A video badge appears for files whose amount is 2.
 */
package org.cyvito.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import org.britetec.R;

public final class ReportImageGridAdapter extends BaseAdapter{

	private Context context;
	private List files;
    private List bitmaps;
    Handler handler;

    public ReportImageGridAdapter(Context context, List bitmaps, List files, Handler mHandler){
    	this.context = context;
    	this.files = files;
        this.bitmaps = bitmaps;
    	this.handler = mHandler;
    }

	int selectedPosition = -1;
    public int getCount() {
        // Count follows bitmaps, so files must have at least as many entries or getView throws.
        return bitmaps.size();
    }

    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

	public View getView(final int position, View convertView, ViewGroup parent) {

		// convertView is ignored, so every call inflates a fresh cell; this is fine only while
		// grids stay small.
		View view = LayoutInflater.from(context).inflate(R.layout.reportmanager_item_gridview_item, null);
		ImageView mImageView = (ImageView) view.findViewById(R.id.report_manager_item_gridview_item_img);
        ImageView videoIcon = (ImageView) view.findViewById(R.id.report_manager_item_gridview_item_img_video);
        // The bitmap is set as the background, so it stretches to the cell's bounds instead of
        // being scaled like an image source.
        mImageView.setBackgroundDrawable(new BitmapDrawable((Bitmap) bitmaps.get(position)));
        mImageView.setOnClickListener(new ReportImageGridClickListener(this,position ,(org.cyvito.model.OrderInfo)files.get(position)));

		// 2 表示视频
		if ( ((org.cyvito.model.OrderInfo)files.get(position)).getAmount() == 2 ) {
			videoIcon.setVisibility(View.VISIBLE);

		}else {
			// Both branches set visibility so the badge state always matches the current file.
			videoIcon.setVisibility(View.GONE);
		}
        return view;
	}
}
