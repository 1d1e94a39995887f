/*
 * Marks the first login as done and moves on from the splash screen.
 */
package org.britetec;

import android.view.View;

final class SkipFirstLoginListener implements View.OnClickListener {

	final SplashScreenActivity activity;

	SkipFirstLoginListener(SplashScreenActivity splashScreenActivity) {
		activity = splashScreenActivity;
	}

	@Override
	public final void onClick(View v) {
		// Written before the screen changes, so the flag is already false when the next screen
		// starts.
		activity.prefs.putBoolean("is_first_login", false);
		activity.enterNextScreen();
	}
}
