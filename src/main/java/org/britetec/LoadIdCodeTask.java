package org.britetec;

import android.os.AsyncTask;

import java.util.List;

/**
 * Refreshes the Intercept table from the app server's blacklist (asked with this device's key,
 * pref "registKey") and has BlackNum list it again. On a failed call the table stays as it was.
 */
final class LoadIdCodeTask extends AsyncTask<Integer, Void, Boolean> {
	final BlackNum activity;

	LoadIdCodeTask(BlackNum activity, byte unused) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		List list = activity.userClient.getBlackList(activity.preferences.getString("registKey", ""));
		if (list == null)
			return false;
		activity.dao.isEmpty();
		activity.dao.setAll(list);
		return true;
	}

	@Override
	protected void onPostExecute(Boolean loaded) {
		if (loaded)
			activity.handler.sendEmptyMessage(0);
	}
}
