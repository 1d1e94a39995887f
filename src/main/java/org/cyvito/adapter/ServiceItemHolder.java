/*
 * Caches a service row's name, number and type views as its view tag.
 */
package org.cyvito.adapter;

import android.widget.TextView;

public final class ServiceItemHolder {
	public TextView nameView;
	public TextView numView;
	public TextView typeView;

	public ServiceItemHolder(ServiceItemAdapter adapter) {
	}
}
