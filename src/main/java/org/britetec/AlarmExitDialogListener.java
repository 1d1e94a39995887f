/*
 * Dialog button callback that dismisses the dialog, finishes the alarm activity and then ends the
 * whole process with System.exit(0), whatever button was pressed.
 */
package org.britetec;

import android.content.DialogInterface;

final class AlarmExitDialogListener implements DialogInterface.OnClickListener {

	final AlarmActivity activity;
	
	AlarmExitDialogListener(final AlarmActivity alarmActivity) {
		activity = alarmActivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		activity.finish();
		System.exit(0);
	}
}
