/*
 * Handles message 1 from the video screen by stopping recording, resetting the start button image
 * and showing a low SD card storage toast. Every message, including 1, is then passed on to
 * Handler's default handling.
 */
package org.britetec;

import android.os.Handler;
import android.os.Message;

import org.drariria.util.ToastUtil;

final class VideoHandler extends Handler {
	final NewVideoActivity activity;

	VideoHandler(NewVideoActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 1: {
			this.activity.stopRecording();
			this.activity.startButton.setBackgroundResource(R.drawable.videoplay);
			ToastUtil.show(this.activity, "SD 卡内存不足，请及时清理");
			break;
		}
		}

		super.handleMessage(message);
	}
}
