/*
 * Runs once the media player is prepared. It hides the loading dialog and sizes the seek bar and
 * total-time label in whole seconds, for example 185000 ms giving 185.
 */
package org.britetec;

import android.media.MediaPlayer;

final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {

	final AudioPlayerActivity activity;
	
	AudioPreparedListener(final AudioPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		
		activity.loadingDialog.dismiss();
		/** 滚动条 */
		activity.seekBar.setMax(activity.mediaPlayer.getDuration() / 1000);
		/** 总时间 */
		activity.totalTimeView.setText(activity.formatTime(activity.mediaPlayer.getDuration() / 1000));
		// Playback starts before the progress thread, because that thread's loop runs only while
		// playState is PLAYING.
		activity.mediaPlayer.start();
		/** 滚动条进度更新 */
		activity.progressThread = new Thread(activity.progressRunnable);
		activity.progressThread.start();
	}
}
