/*
 * Runs on the thread PreparedListener starts; a playState other than 1 or an interrupt ends it.
 */
package org.cyvito;

import android.media.MediaPlayer;

/** While playing, shows the position once a second. */
final class ProgressUpdater implements Runnable {
	final MediaPlayerActivity activity;

	ProgressUpdater(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	public void run() {
		while (activity.playState == 1) {
			MediaPlayer player = activity.mediaPlayer;
			// SurfaceCallback can release and null the player, hence the local copy and null
			// check.
			if (player != null) {
				activity.sendTimeMessage(player.getCurrentPosition() / 1000);
				activity.seekBar.setProgress(player.getCurrentPosition() / 1000);
			}
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
