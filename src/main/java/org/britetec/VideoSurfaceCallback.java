/*
 * Links the player to the video surface. Once the surface exists, the player is attached to it and
 * prepared asynchronously, so preparation finishes later on a callback. When the surface goes away
 * while playing, the player is stopped and released and destroyMed runs.
 */
package org.britetec;

import android.view.SurfaceHolder;

public final class VideoSurfaceCallback implements SurfaceHolder.Callback {

	public VideoSurfaceCallback(VideoPlayerActivity videoPlayerActivity) {
		activity = videoPlayerActivity;
	}

	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public final void surfaceCreated(SurfaceHolder holder) {
		activity.mediaPlayer.setDisplay(holder);
		try {
			activity.mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cleanup runs only while playing, so a paused or stopped player is not released here.
	 */
	public final void surfaceDestroyed(SurfaceHolder holder) {
		if ((activity.mediaPlayer != null)
				&& (activity.mediaPlayer.isPlaying())) {
			activity.mediaPlayer.stop();
			activity.mediaPlayer.release();
			activity.destroyMed();
			System.gc();
		}
	}

	final VideoPlayerActivity activity;
}
