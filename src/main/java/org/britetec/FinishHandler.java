package org.britetec;

import android.os.Handler;
import android.os.Message;

import org.drariria.util.CacheUtil;
import org.drariria.util.ToastUtil;

/** The upload's result: closes the dialog, tells the user, and leaves the screen once sent. */
final class FinishHandler extends Handler {
	final SendMediaActivity activity;

	FinishHandler(SendMediaActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		activity.finished = true;
		if (activity.uploadDialog.isShowing()) {
			activity.uploadDialog.dismiss();
		}
		if (msg.what == CacheUtil.UPLOAD_DONE) {
			ToastUtil.show(activity, "报警信息发送成功！");
			activity.finish();
		} else if (msg.what == CacheUtil.UPLOAD_STOPPED) {
			ToastUtil.show(activity, "已取消发送");
		} else {
			ToastUtil.show(activity, "报警信息发送失败，请重试！");
		}
	}
}
