package org.cyvito;

import android.view.SurfaceHolder;

/** Shows the video on the surface and loads it; a surface gone while playing ends the player. */
final class SurfaceCallback implements SurfaceHolder.Callback {
	final MediaPlayerActivity activity;

	SurfaceCallback(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		activity.mediaPlayer.setDisplay(holder);
		activity.mediaPlayer.prepareAsync();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
			activity.mediaPlayer.stop();
			activity.mediaPlayer.release();
			activity.playState = 3;
			activity.mediaPlayer = null;
		}
	}
}
