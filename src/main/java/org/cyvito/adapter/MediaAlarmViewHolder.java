/*
 * Caches the thumbnail, type, time and checked views of one MediaAlarmAdapter row, kept as the row
 * view's tag.
 */
package org.cyvito.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class MediaAlarmViewHolder {
	public ImageView thumbnail;
	public TextView typeText;
	public TextView timeText;
	public ImageView checkedIcon;
	final MediaAlarmAdapter owner;

	public MediaAlarmViewHolder(MediaAlarmAdapter mediaAlarmAdapter) {
		owner = mediaAlarmAdapter;
	}
}
