/*
 * Caches the name, number and icon views of one recycled quick_num_item row for
 * SectionedQuickNumAdapter.
 */
package org.cyvito.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SectionedItemHolder {
	final SectionedQuickNumAdapter adapter;
	public TextView numberView;
	public TextView titleView;
	public ImageView iconView;

	SectionedItemHolder(SectionedQuickNumAdapter adapter) {
		this.adapter = adapter;
	}
}
