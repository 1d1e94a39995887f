/*
 * Main-thread handler that shows a playback time string. It reads the time from the "msg" bundle
 * entry of messages with what 110 and writes it into the current-time view; other messages are
 * ignored.
 */
package org.britetec;

import android.os.Handler;
import android.os.Message;

final class AudioPlayerHandler extends Handler {

	final AudioPlayerActivity activity;
	
	AudioPlayerHandler(final AudioPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 110:
			final String time = msg.getData().getString("msg");
			activity.currentTimeView.setText(time);
			break;
		}
	}
}
