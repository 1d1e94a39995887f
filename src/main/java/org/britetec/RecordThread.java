/*
 * Starts or stops audio recording off the UI thread. Mode 1 stops recording and posts message 1 to
 * uiHandler, and mode 2 begins recording and posts message 2. Any other mode does nothing.
 */
package org.britetec;

final class RecordThread extends Thread {
	final NewAudioActivity activity;
	private final int mode;

	RecordThread(NewAudioActivity activity, int mode) {
		super();
		this.activity = activity;
		this.mode = mode;
	}

	public void run() {
		if (this.mode == 1) {
			this.activity.stopRecording();
			this.activity.uiHandler.sendEmptyMessage(1);
		} else if (this.mode == 2) {
			NewAudioActivity.beginRecording(this.activity);
			this.activity.uiHandler.sendEmptyMessage(2);
		}
	}
}
