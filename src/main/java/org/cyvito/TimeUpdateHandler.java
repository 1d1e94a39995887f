package org.cyvito;

import android.os.Handler;
import android.os.Message;

/** Message 110 shows the play time carried under "msg". */
final class TimeUpdateHandler extends Handler {
	final MediaPlayerActivity activity;

	TimeUpdateHandler(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 110) {
			activity.timeView.setText(msg.getData().getString("msg"));
		}
	}
}
