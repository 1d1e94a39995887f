package org.cyvito.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The app's background service, started again on every launch. */
public class BootService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
}
