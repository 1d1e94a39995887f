/*
 * Shows a progress dialog that touches outside cannot close. It calls the activity's api.login on
 * a background thread, then closes the dialog and acts on the reply string.
 */
package org.britetec;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

final class LoginTask extends AsyncTask<String, Long, String> {
	private ProgressDialog progressDialog;
	private String account, pwd;
	final LoginActivity activity;

	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity.context);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("正在登录...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	protected String doInBackground(String... params) {
		// The credentials are kept in fields so onPostExecute can store them after a successful
		// login.
		account = params[0];
		pwd = params[1];
		return activity.api.login(account, pwd);
	}

	protected void onPostExecute(String result) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// "1" stores auto_login, account and password and moves on; "0" shows login_error;
		// anything else, null included, shows server_error.
		if ("1".equals(result)) {
			activity.prefs.putBoolean("auto_login", true);
			activity.prefs.putString("account", account);
			activity.prefs.putString("pwd", pwd);
			activity.enterNextScreen();
		} else if ("0".equals(result)) {
			Toast.makeText(activity.context, activity.getResources().getString(R.string.login_error), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.context, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
		}
	}
}
