/*
 * Runs on a background thread while playState is 1, reading the player position about once a
 * second and pushing it, in whole seconds, to the time label and the seek bar.
 */
package org.britetec;

import android.util.Log;

final class ProgressUpdater implements Runnable {
	ProgressUpdater(VideoPlayerActivity videoPlayerActivity) {
		activity = videoPlayerActivity;
	}

	public final void run() {
		while (activity.playState == 1) {
			if (activity.mediaPlayer != null) {
				Log.d(VideoPlayerActivity.TAG, "!!!!!!!!getCurrentPosition()="
						+ activity.mediaPlayer.getCurrentPosition());
				// The position is in milliseconds, so 65400 ms becomes 65, matching the seek bar
				// range, which is also set in seconds.
				activity.postTimeMessage(activity.mediaPlayer.getCurrentPosition() / 1000);
				activity.seekBar.setProgress(activity.mediaPlayer.getCurrentPosition() / 1000);
				try {
					Thread.sleep(1000L);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	final VideoPlayerActivity activity;
}
