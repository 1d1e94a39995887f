/*
 * Cancels the booking shown in PopulationDescActivity. onPreExecute shows a progress dialog that
 * touches outside it can't close, and the background step sends the bean's id with the activity's
 * account and password. On reply "1" the task toasts success, flags PopulationActivity for reload
 * and finishes the screen. Any other reply, null included, shows a retry toast.
 */
package org.britetec;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

final class PopulationCancelTask extends AsyncTask<Object, Long, Object> {
	private ProgressDialog progressDialog;
	final PopulationDescActivity activity;

	PopulationCancelTask(PopulationDescActivity activity) {
		super();
		this.activity = activity;
	}

	protected Object doInBackground(Object... params) {
		// Concatenating with "" turns the id into a string whatever its type; a null id becomes
		// "null".
		return this.activity.api.cancelRecord(this.activity.account, this.activity.pwd, "" + this.activity.bean.getId());
	}

	protected void onPostExecute(Object resultObject) {
		String result = (String)resultObject;
		if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
			this.progressDialog.dismiss();
		}

		if ("1".equals(result)) {
			Toast.makeText(this.activity.context, "取消成功！", Toast.LENGTH_SHORT).show();
			PopulationActivity.needsReload = 1;
			this.activity.finish();
		}
		else {
			Toast.makeText(this.activity.context, "取消失败，请重新提交！", Toast.LENGTH_SHORT).show();
		}

	}

	protected void onPreExecute() {
		this.progressDialog = new ProgressDialog(this.activity.context);
		this.progressDialog.setTitle("提示");
		this.progressDialog.setMessage("正在取消...");
		this.progressDialog.setCanceledOnTouchOutside(false);
		this.progressDialog.show();
	}
}
