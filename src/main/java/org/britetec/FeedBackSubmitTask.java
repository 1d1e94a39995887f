/*
 * Submits feedback off the UI thread: the background step turns the JSONObject into a string for
 * the activity's service, then the UI-thread step closes the progress dialog and shows a toast.
 * Params must be ordered JSON first, dialog second.
 */
package org.britetec;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONObject;

/** Sends the app feedback (params: JSONObject, ProgressDialog) to the app server. */
final class FeedBackSubmitTask extends AsyncTask {

	final FeedBackActivity activity;
	private ProgressDialog progressDialog;

	FeedBackSubmitTask(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// Kept in a field so onPostExecute can dismiss it; a non-dialog second argument throws
		// ClassCastException.
		progressDialog = (ProgressDialog) params[1];
		return activity.service.submitFeedback(((JSONObject) params[0]).toString());
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		// Only the exact string "1" counts as success and closes the activity; null or any other
		// result shows the failure toast instead.
		if ("1".equals(result)) {
			Toast.makeText(activity, "提交成功，感谢您的反馈！", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			Toast.makeText(activity, "提交失败，请稍后再试！", Toast.LENGTH_SHORT).show();
		}
	}
}
