package org.britetec;

import android.util.Log;

final class AudioProgressRunnable implements Runnable {

	final AudioPlayerActivity activity;
	
	AudioProgressRunnable(final AudioPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		/** 进度程序 */
		while (activity.playState == AudioPlayerActivity.PLAYING) {
			if (activity.mediaPlayer != null) {
				 Log.d(AudioPlayerActivity.TAG, "!!!!!!!!getCurrentPosition()="+
				 activity.mediaPlayer.getCurrentPosition() );
				activity.sendTimeMessage(activity.mediaPlayer.getCurrentPosition() / 1000);
				/** 滚动条 */
				activity.seekBar.setProgress(activity.mediaPlayer
						.getCurrentPosition() / 1000);
				try {
					// Updates about once a second. Interrupts are caught and logged, so only
					// playState leaving PLAYING ends the loop.
					Thread.sleep(1000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
