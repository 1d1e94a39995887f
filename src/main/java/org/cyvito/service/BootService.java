package org.cyvito.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.britetec.NewsLoadTask;

/** The app's background service, started again on every launch. */
public class BootService extends Service {

	private Interceptor interceptor;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		interceptor = new Interceptor(this);
		interceptor.start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new Thread(new Runnable() {
			public void run() {
				NewsLoadTask.poll(BootService.this);
			}
		}).start();
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		interceptor.stop();
		super.onDestroy();
	}
}
