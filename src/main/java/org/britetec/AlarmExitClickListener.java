/*
 * Click handler for a message dialog's button that closes the dialog, finishes the alarm activity
 * and then ends the whole application process.
 */
package org.britetec;

import android.view.View;

import org.cyvito.dialog.MessageDialog;

final class AlarmExitClickListener implements View.OnClickListener {

	final AlarmActivity activity;

	private final MessageDialog dialog;

	AlarmExitClickListener(AlarmActivity alarmActivity,
			MessageDialog messageDialog) {
		activity = alarmActivity;
		dialog = messageDialog;
	}

	@Override
	public final void onClick(final View v) {
		dialog.dismiss();
		activity.finish();
		// System.exit(0) terminates the process itself, so any other activities, threads and
		// services of the app stop along with the alarm screen.
		System.exit(0);
	}
}
