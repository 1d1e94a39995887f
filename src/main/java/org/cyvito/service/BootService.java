/*
 * Starts call and SMS interception when the service is created and stops it when it is destroyed.
 * Each start command runs a new thread that first polls the news and then refreshes the blacklist,
 * which keeps that network work off the main thread.
 */
package org.cyvito.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.britetec.NewsLoadTask;
import org.cyvito.dao.InterceptDaoImpl;
import org.cyvito.f.remote.UserClient;
import org.drariria.util.SharedPrefs;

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
				Interceptor.refreshBlacklist(new UserClient(), new InterceptDaoImpl(BootService.this),
						new SharedPrefs(BootService.this, "szga"));
			}
		}).start();
		// START_STICKY asks the system to recreate the service after its process is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Unregisters the call listener and the SMS receiver that onCreate registered.
		interceptor.stop();
		super.onDestroy();
	}
}
