/*
 * Runs when the media player finishes preparing: it hides the loading dialog, sets the seek bar
 * range and the total-time label in seconds, starts playback, and then starts the progress thread.
 */
package org.britetec;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

	public final void onPrepared(MediaPlayer mp) {
		this.activity.loadingDialog.dismiss();
		// The duration is in milliseconds, so a 125000 ms clip gives a seek bar max of 125,
		// matching the seconds that ProgressUpdater writes.
		activity.seekBar.setMax(activity.mediaPlayer.getDuration() / 1000);
		activity.totalTimeText.setText(VideoPlayerActivity.formatTime(activity.mediaPlayer.getDuration() / 1000));
		activity.mediaPlayer.start();
		activity.playThread = new Thread(activity.progressUpdater);
		activity.playThread.start();
	}

	final VideoPlayerActivity activity;

	VideoPreparedListener(VideoPlayerActivity videoPlayerActivity) {
		activity = videoPlayerActivity;
	}
}
