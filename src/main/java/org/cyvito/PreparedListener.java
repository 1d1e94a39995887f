package org.cyvito;

import android.media.MediaPlayer;

/** Loaded: the seek bar and total time in seconds, then play and follow the progress. */
final class PreparedListener implements MediaPlayer.OnPreparedListener {
	final MediaPlayerActivity activity;

	PreparedListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	public void onPrepared(MediaPlayer player) {
		activity.progressDialog.dismiss();
		activity.seekBar.setMax(activity.mediaPlayer.getDuration() / 1000);
		activity.totalTimeView.setText(MediaPlayerActivity.formatTime(activity.mediaPlayer.getDuration() / 1000));
		activity.mediaPlayer.start();
		activity.progressThread = new Thread(activity.progressTask);
		activity.progressThread.start();
	}
}
