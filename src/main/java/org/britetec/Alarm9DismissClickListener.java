package org.britetec;

import android.content.DialogInterface;

final class Alarm9DismissClickListener implements DialogInterface.OnClickListener {

	final AlarmActivity activity;
	Alarm9DismissClickListener(final AlarmActivity alarmActivity) {
		activity = alarmActivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Only closes the dialog. The activity stays open.
		dialog.dismiss();
	}
}
