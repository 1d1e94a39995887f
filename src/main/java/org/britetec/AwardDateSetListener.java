/*
 * Stores the picked date in the award report activity's fields, then asks the activity to refresh
 * its date display.
 */
package org.britetec;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class AwardDateSetListener implements
		DatePickerDialog.OnDateSetListener {

	final AwardReportDataSendActivity activity;
	
	AwardDateSetListener(final AwardReportDataSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month,
			int dayOfMonth) {
		activity.year = year;
		// DatePicker months are zero-based, so January arrives as 0.
		activity.month = month;
		activity.day = dayOfMonth;
		activity.updateDate(year, month, dayOfMonth);
	}
}
