/*
 * Handler on the player screen that copies the "msg" string from a message's bundle into the
 * current-time label when the message's what is 110. Any other message is ignored.
 */
package org.britetec;

import android.os.Handler;
import android.os.Message;

final class VideoPlayerHandler extends Handler {
	VideoPlayerHandler(VideoPlayerActivity videoPlayerActivity) {
		activity = videoPlayerActivity;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 110: {
			String time = msg.getData().getString("msg");
			activity.currentTimeText.setText(time);
			break;
		}
		}
	}

	final VideoPlayerActivity activity;

}
