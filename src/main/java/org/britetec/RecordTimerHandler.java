package org.britetec;

import android.os.Handler;
import android.os.Message;

import org.drariria.util.ToastUtil;

/** Runs the recording timer; message 1 (low storage) stops and saves the recording. */
final class RecordTimerHandler extends Handler {
	final NewAudioActivity activity;

	RecordTimerHandler(NewAudioActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.stopRecording();
			activity.recordState = 2;
			activity.startButton.setBackgroundResource(R.drawable.videoplay);
			activity.startButton.setClickable(true);
			ToastUtil.show(activity, "SD 卡内存不足，请及时清理");
		}
	}
}
