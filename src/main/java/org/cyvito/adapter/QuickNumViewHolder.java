/*
 * Caches the name and number views of one recycled quick_num_item row for QuickNumAdapter; it is
 * kept as the row's tag.
 */
package org.cyvito.adapter;

import android.widget.TextView;

final class QuickNumViewHolder {
	final QuickNumAdapter adapter;
	public TextView nameView, numberView;

	QuickNumViewHolder(QuickNumAdapter adapter) {
		this.adapter = adapter;
	}
}
