package org.britetec;

import android.os.AsyncTask;

/** The first load of the point or type list, behind the progress dialog. */
final class ScheduleLoadTask extends AsyncTask<Object, Long, Object> {
	final ScheduleSelectActivity activity;

	ScheduleLoadTask(ScheduleSelectActivity activity) {
		this.activity = activity;
	}

	protected Object doInBackground(Object... params) {
		activity.loadSchedules("");
		return null;
	}

	protected void onPostExecute(Object result) {
		activity.refreshDisplayList();
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}
}
