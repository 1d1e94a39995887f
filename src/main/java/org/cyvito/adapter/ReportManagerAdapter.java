/*
 * Lists reports with index-aligned data: reports[i] is a PayInfo, imageLists[i] its OrderInfo
 * files and bitmapLists[i] their thumbnails. Each row shows the pay-time text, a media area chosen
 * by file count and a formatted timestamp. Media clicks are sent to the shared handler through
 * ReportItemClickListener or a nested ReportImageGridAdapter. Rows reuse a ReportViewHolder kept
 * in their tag.
 */
package org.cyvito.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.britetec.R;
import org.drariria.util.ScrolViewGridView;

public final class ReportManagerAdapter extends BaseAdapter {
    private List reports;
    private List bitmapLists;
    private List imageLists;
    private Context context;

    /**
     * Column count handed to each nested grid; it is fixed when the adapter is constructed.
     */
    private int columns = 0;
    Handler handler;


    public ReportManagerAdapter(Context context, List reports, List fileLists, List bitmapLists, int columns, Handler mHandler) {
        this.context = context;
        this.reports = reports;
        this.imageLists = fileLists;
        this.bitmapLists = bitmapLists;
        this.columns = columns;
        this.handler = mHandler;
    }

    public int getCount() {
        return this.reports.size();
    }

    public Object getItem(int position) {
        return this.reports.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // 根据控件配置项的视图集
        final ReportViewHolder viewHolder;
        // Cast fails unless every entry in reports is a PayInfo.
        final org.cyvito.model.PayInfo item = (org.cyvito.model.PayInfo) reports.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.reportmanager_item, null);
            viewHolder = new ReportViewHolder(this);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.report_manager_item_name);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.report_manager_item_content);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.report_manager_item_img);
            viewHolder.imageGrid = (ScrolViewGridView) convertView.findViewById(R.id.report_manager_item_img_gridview);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.report_manager_item_time);
            viewHolder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.report_manager_item_img_layout);
            viewHolder.videoIcon = (ImageView) convertView.findViewById(R.id.report_manager_item_img_video);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReportViewHolder) convertView.getTag();
        }

        //内容
        viewHolder.contentView.setText(item.getPayTime());
        //缩略图
        List fileList = (List) imageLists.get(position);
        // Three cases: null or empty hides both media views, one file uses the single image, and
        // more files use the grid. With 3 files and columns 3, the grid shows one row of three.
        if (   (fileList != null) && (fileList.size() != 0) ) {
            if ( fileList.size() == 1 ) {
                viewHolder.imageLayout.setVisibility(View.VISIBLE);
                viewHolder.imageGrid.setVisibility(View.GONE);
                // bitmapLists[position] must hold a bitmap at index 0 whenever the row has a file.
                viewHolder.imageView.setImageBitmap((Bitmap) ((List) bitmapLists.get(position)).get(0));
                // 2 表示视频
                if (((org.cyvito.model.OrderInfo) fileList.get(0)).getAmount() == 2) {
                    viewHolder.videoIcon.setVisibility(View.VISIBLE);

                } else {
                    viewHolder.videoIcon.setVisibility(View.GONE);
                }
                // A new listener on each bind keeps a recycled row from reporting the file it
                // showed before.
                viewHolder.imageView.setOnClickListener(new ReportItemClickListener(this,(org.cyvito.model.OrderInfo) fileList.get(0), position));
            }else {
                viewHolder.imageLayout.setVisibility(View.GONE);
                viewHolder.imageGrid.setVisibility(View.VISIBLE);
                viewHolder.imageGrid.setNumColumns(columns);
                // A fresh grid adapter per bind, so a recycled row never shows an earlier report's
                // images.
                ReportImageGridAdapter adapter = new ReportImageGridAdapter(context, (List) bitmapLists.get(position), fileList , handler);
                viewHolder.imageGrid.setAdapter(adapter);
            }

        } else {
            // Both are hidden explicitly so a recycled row drops media left from its previous
            // binding.
            viewHolder.imageLayout.setVisibility(View.GONE);
            viewHolder.imageGrid.setVisibility(View.GONE);
        }

        //时间
        Date d = new Date(Long.parseLong(item.getPayStatus()));
        SimpleDateFormat sdf = new SimpleDateFormat(" yyyy-MM-dd HH:mm");
        viewHolder.timeView.setText(sdf.format(d));
        return convertView;
    }


}
