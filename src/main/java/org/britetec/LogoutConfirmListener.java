package org.britetec;

import android.content.DialogInterface;

/** Logs out: forgets the stored login and closes the user centre. */
final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final UserCenterActivity activity;

	LogoutConfirmListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.prefs.putBoolean("auto_login", false);
		activity.prefs.putString("account", "");
		activity.prefs.putString("pwd", "");
		activity.finish();
	}
}
