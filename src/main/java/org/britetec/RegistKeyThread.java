package org.britetec;

import org.cyvito.dao.InterceptDaoImpl;
import org.cyvito.service.Interceptor;
import org.drariria.util.AppConfig;
import org.drariria.util.Tools;

/** Registers the device with the app server, keeps the key it answers and loads the blacklist with it. */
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
			Interceptor.refreshBlacklist(activity.dataService, new InterceptDaoImpl(activity), activity.prefs);
		}
	}
}
