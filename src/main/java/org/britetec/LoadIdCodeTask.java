/*
 * Runs refreshBlacklist off the main thread with BlackNum's client, dao and prefs. Only on a true
 * result does it post empty message 0 to BlackNum's handler.
 */
package org.britetec;

import android.os.AsyncTask;

import org.cyvito.service.Interceptor;

/** Refreshes the Intercept table (Interceptor.refreshBlacklist) and has BlackNum list it again. */
final class LoadIdCodeTask extends AsyncTask<Integer, Void, Boolean> {
	final BlackNum activity;

	LoadIdCodeTask(BlackNum activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		return Interceptor.refreshBlacklist(activity.userClient, activity.dao, activity.preferences);
	}

	@Override
	protected void onPostExecute(Boolean loaded) {
		// A false result posts nothing, so the list stays as it was.
		if (loaded)
			activity.handler.sendEmptyMessage(0);
	}
}
