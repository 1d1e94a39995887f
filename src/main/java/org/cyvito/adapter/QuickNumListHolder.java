/*
 * Caches the name and number views of one recycled quick_num_item row for QuickNumListAdapter; it
 * is kept as the row's tag.
 */
package org.cyvito.adapter;

import android.widget.TextView;

final class QuickNumListHolder {
	final QuickNumListAdapter adapter;
	public TextView nameView, numberView;

	QuickNumListHolder(QuickNumListAdapter adapter) {
		this.adapter = adapter;
	}
}
