/*
 * Asks the server, through checkAccount, to send the SMS code again. The reply string is then
 * turned into a toast.
 */
package org.britetec;

import android.os.AsyncTask;
import android.widget.Toast;

/** Has the server send the SMS code again. */
final class VerifyCodeTask extends AsyncTask<Object, Long, String> {
	final RegistNextActivity activity;

	VerifyCodeTask(RegistNextActivity activity) {
		this.activity = activity;
	}

	protected String doInBackground(Object... params) {
		return activity.api.checkAccount(activity.account);
	}

	protected void onPostExecute(String result) {
		// "2" means the account error. "1" is success and shows nothing, and any other reply, null
		// included, shows the server error.
		if ("2".equals(result)) {
			Toast.makeText(activity.context, activity.getResources().getString(R.string.regist_error_account), Toast.LENGTH_SHORT).show();
		} else if (!"1".equals(result)) {
			Toast.makeText(activity.context, activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
		}
	}
}
