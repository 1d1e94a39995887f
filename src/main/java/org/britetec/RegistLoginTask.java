/*
 * Checks an account with the API in the background. RegistActivity.accountChecked is set to true
 * before the call, so it stays true even if the check fails or throws.
 */
package org.britetec;

import android.os.AsyncTask;

final class RegistLoginTask extends AsyncTask<Object, Long, Object> {
	private String account;
	final RegistActivity activity;

	RegistLoginTask(RegistActivity activity) {
		super();
		this.activity = activity;
	}

	protected Object doInBackground(Object... params) {
		this.account = ((String)params[0]);
		RegistActivity.accountChecked = true;
		return this.activity.api.checkAccount(this.account);
	}
}
