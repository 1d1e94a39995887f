/*
 * Stores the picked time in the award report activity's fields, then asks the activity to refresh
 * its time display.
 */
package org.britetec;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class AwardTimeSetListener implements
		TimePickerDialog.OnTimeSetListener {

	final AwardReportDataSendActivity activity;
	
	AwardTimeSetListener(final AwardReportDataSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeSet(final TimePicker view, final int hourOfDay,
			final int minute) {
		// hourOfDay uses the 24-hour range 0 to 23.
		activity.hour = hourOfDay;
		activity.minute = minute;
		activity.updateTime(hourOfDay, minute);
	}
}
