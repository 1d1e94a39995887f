package org.britetec;

import android.content.DialogInterface;
import android.content.Intent;

/** Opens the login screen; login_type 2 leads on to the user centre. */
final class LoginRedirectListener implements DialogInterface.OnClickListener {
	final SettingsActivity activity;

	LoginRedirectListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("login_type", 2));
	}
}
