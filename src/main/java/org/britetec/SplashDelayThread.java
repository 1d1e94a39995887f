/*
 * Waits two seconds and then leaves the splash screen.
 */
package org.britetec;

final class SplashDelayThread extends Thread {

	final SplashScreenActivity activity;

	SplashDelayThread(SplashScreenActivity splashScreenActivity) {
		activity = splashScreenActivity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			// An interrupt ends the thread without entering the next screen.
			return;
		}
		// A splash that is already finishing does not open the next screen.
		if (!activity.isFinishing()) {
			activity.enterNextScreen();
		}
	}
}
