package org.britetec;

import org.drariria.util.AppConfig;
import org.drariria.util.Tools;

/** Registers the device with the app server and keeps the key it answers. */
final class RegistKeyThread extends Thread {

	final SplashScreenActivity activity;

	RegistKeyThread(SplashScreenActivity splashScreenActivity) {
		activity = splashScreenActivity;
	}

	@Override
	public final void run() {
		String key = activity.dataService.registDevice(AppConfig.deviceId, AppConfig.subscriberId);
		if (!Tools.isEmpty(key)) {
			activity.prefs.putString("registKey", key);
		}
	}
}
