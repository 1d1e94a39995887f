/*
 * Sends edited personal info to the user center service, using the current user's code and phone.
 * The submit dialog, if present, is shown before the call and dismissed after it. The reply is a
 * PersonInfo whose city field carries the status: "1" means success, "0" failure, and any other
 * value is reported as a server connection error.
 */
package org.britetec;

import android.os.AsyncTask;
import android.widget.Toast;

import org.cyvito.model.PersonInfo;

final class UserInfoUpdateTask extends AsyncTask {
	PersonInfo edited;

	final UserCenterActivity activity;

	UserInfoUpdateTask(UserCenterActivity userCenterActivity) {
		activity = userCenterActivity;
	}

	protected final Object doInBackground(Object[] params) {
		// The edited info is expected as the first execute argument.
		edited = (PersonInfo) params[0];
		return activity.userCenterService.updateItem(activity.userInfo.getCode(),
				activity.userInfo.getPhone(), edited);
	}

	protected final void onPostExecute(Object result) {

		PersonInfo response = (PersonInfo) result;
		if ((activity.submitDialog != null)
				&& (activity.submitDialog.isShowing()))
			activity.submitDialog.dismiss();

		if ("1".equals(response.getCity()))
			Toast.makeText(this.activity.context, "信息修改成功！", Toast.LENGTH_SHORT).show();
		else if ("0".equals(response.getCity()))
			Toast.makeText(this.activity.context, "修改失败，请重新修改！", Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(this.activity.context, "连接服务器异常，请稍后再试！", Toast.LENGTH_SHORT).show();
	}

	protected final void onPreExecute() {
		if (activity.submitDialog != null)
			activity.submitDialog.show();
	}
}
