/*
 * Sets auto_login false, blanks the stored account and password in SettingsActivity's prefs, and
 * confirms with a toast. Unlike the user centre's version, it closes no screen.
 */
package org.britetec;

import android.content.DialogInterface;
import android.widget.Toast;

/** 退出登录：clears the stored login. */
final class LogoutListener implements DialogInterface.OnClickListener {
	final SettingsActivity activity;

	LogoutListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.prefs.putBoolean("auto_login", false);
		activity.prefs.putString("account", "");
		activity.prefs.putString("pwd", "");
		Toast.makeText(activity, "已退出登录！", Toast.LENGTH_SHORT).show();
	}
}
