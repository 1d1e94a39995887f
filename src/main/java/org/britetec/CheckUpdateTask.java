/*
 * Fetches the version into activity.appUpdater in the background, then closes the progress dialog
 * and shows a failure toast, the update dialog, or an up-to-date toast.
 */
package org.britetec;

import android.os.AsyncTask;
import android.widget.Toast;

/** Asks the app server for the current version; a newer one offers the update. */
final class CheckUpdateTask extends AsyncTask {
	final SettingsActivity activity;

	CheckUpdateTask(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		activity.appUpdater = activity.versionService.getVersion();
		return activity.appUpdater;
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		if (activity.appUpdater == null) {
			Toast.makeText(activity, "获取版本信息失败，请稍后再试！", Toast.LENGTH_SHORT).show();
		} else if (Integer.parseInt(activity.appUpdater.getName()) > activity.getVersionCode()) {
			SettingsActivity.showUpdateDialog(activity);
		} else {
			Toast.makeText(activity, "当前已是最新版本！", Toast.LENGTH_SHORT).show();
		}
	}
}
