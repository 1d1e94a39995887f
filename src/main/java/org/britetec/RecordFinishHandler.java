/*
 * Handles RecordThread's messages on the UI thread and keeps recordState in step with the start
 * button's icon: 1 while recording, 2 once the recording is stopped.
 */
package org.britetec;

import android.os.Handler;
import android.os.Message;

/** From RecordThread: 2 recording started, 1 stopped and saved; the start button toggles. */
final class RecordFinishHandler extends Handler {
	final NewAudioActivity activity;

	RecordFinishHandler(NewAudioActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 2) {
			activity.recordState = 1;
			activity.startButton.setBackgroundResource(R.drawable.videostop);
		} else if (msg.what == 1) {
			activity.recordState = 2;
			activity.startButton.setBackgroundResource(R.drawable.videoplay);
			activity.timerView.setText("00:00");
		}
		// Runs for every message, including unknown what values, so the button is always clickable
		// again.
		activity.startButton.setClickable(true);
	}
}
