/*
 * Fetches the account's profile off the UI thread and shows it. On failure it shows a toast
 * instead.
 */
package org.britetec;

import android.os.AsyncTask;
import android.widget.Toast;

import org.cyvito.model.PersonInfo;

/** Loads the profile of the logged-in account. */
final class UserInfoTask extends AsyncTask<Object, Long, PersonInfo> {
	final UserCenterActivity activity;

	UserInfoTask(UserCenterActivity activity) {
		this.activity = activity;
	}

	protected PersonInfo doInBackground(Object... params) {
		// Looks the user up by the stored code and phone of userInfo.
		return activity.userCenterService.getUser(activity.userInfo.getCode(), activity.userInfo.getPhone());
	}

	protected void onPostExecute(PersonInfo info) {
		// A null result, however the service produced it, shows the connection-error toast.
		if (info != null) {
			UserCenterActivity.showUserInfo(activity, info);
		} else {
			Toast.makeText(activity.context, "连接服务器异常，请稍后再试！", Toast.LENGTH_SHORT).show();
		}
	}
}
