/*
 * Registers a PersonInfo with the API off the UI thread and acts on the string reply. Callers pass
 * the user first and a progress dialog second. On "1" the task saves login preferences and stores
 * the person locally. It then closes the registration and login screens and opens the screen
 * chosen by LoginActivity.loginType. Other codes each show a toast.
 */
package org.britetec;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import org.cyvito.model.PersonInfo;

final class RegistSubmitTask extends AsyncTask<Object, Long, Object> {
	private PersonInfo user;
	private ProgressDialog progressDialog;
	final RegistNextActivity activity;

	RegistSubmitTask(RegistNextActivity activity) {
		super();
		this.activity = activity;
	}

	protected Object doInBackground(Object... params) {
		this.user = ((PersonInfo)params[0]);
		this.progressDialog = ((ProgressDialog)params[1]);
		return this.activity.api.register(this.user);
	}

	protected void onPostExecute(Object resultObject) {
		String result = (String)resultObject;
		if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
			this.progressDialog.dismiss();
		}

		if ("1".equals(result)) {
			// The preferences get auto_login set to true, with the user's code stored as "account"
			// and the phone value stored as "pwd".
			this.activity.prefs.putBoolean("auto_login", true);
			this.activity.prefs.putString("account", this.user.getCode());
			this.activity.prefs.putString("pwd", this.user.getPhone());
			this.activity.registerRepo.addPerson(this.user);
			// Both static instances must be non-null at this point, or these calls throw
			// NullPointerException.
			RegistActivity.instance.finish();
			LoginActivity.instance.finish();
			Intent intent = null;
			Toast.makeText(this.activity.context, "注册成功！", Toast.LENGTH_SHORT).show();
			// loginType 1 opens PopulationActivity and 2 opens UserCenterActivity. Any other value
			// opens nothing and leaves this activity open.
			if (LoginActivity.loginType == 1) {
				intent = new Intent(this.activity.context, PopulationActivity.class);
			}
			else if (LoginActivity.loginType == 2) {
				intent = new Intent(this.activity.context, UserCenterActivity.class);
			}

			if (intent != null) {
				this.activity.startActivity(intent);
				this.activity.finish();
			}

			// The countdown is cancelled on success so it stops updating the code button.
			this.activity.countdown.cancel();
		}
		else if ("2".equals(result)) {
			Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.regist_error_account), Toast.LENGTH_SHORT).show();
		}
		else if ("4".equals(result)) {
			Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.regist_idcard_error), Toast.LENGTH_SHORT).show();
		}
		else if ("0".equals(result)) {
			Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.forget_code_error), Toast.LENGTH_SHORT).show();
		}
		else if ("-1".equals(result)) {
			Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
		}
		else {
			Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.regist_error), Toast.LENGTH_SHORT).show();
		}

	}
}
