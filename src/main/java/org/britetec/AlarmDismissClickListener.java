/*
 * Click handler for a message dialog's button that only closes that dialog, leaving the alarm
 * activity and the process running.
 */
package org.britetec;

import android.view.View;

import org.cyvito.dialog.MessageDialog;

final class AlarmDismissClickListener implements View.OnClickListener {

	final AlarmActivity activity;
	private final MessageDialog dialog;
	
	AlarmDismissClickListener(final AlarmActivity alarmActivity, final MessageDialog messageDialog) {
		activity = alarmActivity;
		dialog = messageDialog;
	}

	@Override
	public final void onClick(final View v) {
		dialog.dismiss();
	}
}
