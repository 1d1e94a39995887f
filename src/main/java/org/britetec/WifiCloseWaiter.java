package org.britetec;

import android.content.Context;
import android.net.wifi.WifiManager;

import org.drariria.util.AppConfig;

/**
 * Once the screen is gone and no upload runs any more, switches off the Wi-Fi that the alarm
 * switched on, unless the phone was on Wi-Fi when the screen opened.
 */
final class WifiCloseWaiter implements Runnable {
	final SendMediaActivity activity;

	WifiCloseWaiter(SendMediaActivity activity) {
		this.activity = activity;
	}

	public void run() {
		while (activity.uploadDialog != null && !activity.finished && !AppConfig.uploadStopped) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
		if (!activity.onWifiAtStart && activity.sosController.wifiOpened) {
			((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
					.setWifiEnabled(false);
		}
	}
}
