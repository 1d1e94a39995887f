/*
 * Caches the title, check icon, location icon and layout of one schedule_select_item row for
 * ScheduleSelectAdapter; it is stored as the row's tag.
 */
package org.cyvito.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ScheduleSelectViewHolder {
    final ScheduleSelectAdapter adapter;
    public TextView titleView;
    public ImageView locationIcon;
    public ImageView checkIcon;
    public LinearLayout layout;

    public ScheduleSelectViewHolder(ScheduleSelectAdapter adapter) {
        this.adapter = adapter;
    }
}
