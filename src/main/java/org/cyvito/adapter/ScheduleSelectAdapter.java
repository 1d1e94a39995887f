/*
 * Lists string titles in schedule_select_item rows. A title ending in "分局" gets a different
 * background selector than other titles. Clicking a row's location icon sends its position to the
 * handler through ScheduleCheckClickListener. In mode 2 the location icon is hidden.
 */
package org.cyvito.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.britetec.R;

public final class ScheduleSelectAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List items;

    Handler handler;

    public int selectedIndex = -1;
    private int mode = -1;

    public ScheduleSelectAdapter(Context context, List list, Handler mHandler,int mode) {
// 构造函数
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = list;
        this.handler = mHandler;
        // Mode is fixed per adapter, so changing icon visibility only when a row is inflated is
        // enough for recycled rows too.
        this.mode = mode;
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

    public View getView(int position, View convertView, ViewGroup parent) {

        if (items.size() == 0) {
            return null;
        }

        final ScheduleSelectViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.schedule_select_item, null);
            viewHolder = new ScheduleSelectViewHolder(this);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.schedule_select_item_title);
            viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.schedule_select_item_check);
            viewHolder.locationIcon = (ImageView) convertView.findViewById(R.id.schedule_select_item_location);
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.schedule_select_item_layout);

            // 模式 2 不显示定位图标
            if(2 == this.mode ){
                viewHolder.locationIcon.setVisibility(View.GONE);
            }


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ScheduleSelectViewHolder) convertView.getTag();
        }

        // Every entry must be a String or the cast throws ClassCastException.
        String title = (String) items.get(position);
        viewHolder.titleView.setText(title);
        // Both branches set a background, so a recycled row never keeps the previous title's
        // selector.
        if (title.endsWith("分局")) {
            viewHolder.layout.setBackgroundResource(R.drawable.lightgray_orange_bg_selector);
        } else {
            viewHolder.layout.setBackgroundResource(R.drawable.yyl_orange_bg_selector);
        }

        // Replaced on each bind so the icon reports the row's current position, not the one it was
        // first inflated for.
        viewHolder.locationIcon.setOnClickListener(new ScheduleCheckClickListener(this, position));

        return convertView;
    }
}
