/*
 * Caches one appointment row's serial, name and type views and its detail button, stored as the
 * row's tag.
 */
package org.cyvito.adapter;

import android.widget.Button;
import android.widget.TextView;

final class AppointmentHolder {

	public Button detailButton;
	public TextView nameView;
	public TextView serialView;
	public TextView typeView;
	 
	AppointmentHolder(AppointmentSearchAdapter adapter) {
	} 
	
}
