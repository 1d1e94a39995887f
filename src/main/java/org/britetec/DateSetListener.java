/*
 * Copies the picked date into SendMediaActivity's year, month and day, then calls
 * updateDateDisplay; month arrives 0-based from DatePickerDialog.
 */
package org.britetec;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final SendMediaActivity activity;

	DateSetListener(SendMediaActivity activity) {
		this.activity = activity;
	}

	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		activity.year = year;
		activity.month = month;
		activity.day = dayOfMonth;
		SendMediaActivity.updateDateDisplay(activity);
	}
}
