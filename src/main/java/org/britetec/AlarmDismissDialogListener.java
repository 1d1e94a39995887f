/*
 * Dialog button callback that dismisses the dialog it was invoked on, for whichever button was
 * pressed, and does nothing more.
 */
package org.britetec;

import android.content.DialogInterface;

final class AlarmDismissDialogListener implements DialogInterface.OnClickListener {

	final AlarmActivity activity;
	AlarmDismissDialogListener(final AlarmActivity alarmActivity) {
		activity = alarmActivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
