package org.britetec;

import android.view.SurfaceHolder;

public final class VideoSurfaceCallback implements SurfaceHolder.Callback {

	public VideoSurfaceCallback(VideoPlayerActivity videoPlayerActivity) {
		activity = videoPlayerActivity;
	}

	public final void surfaceChanged(SurfaceHolder paramSurfaceHolder, int paramInt1, int paramInt2, int paramInt3) {
	}

	public final void surfaceCreated(SurfaceHolder paramSurfaceHolder) {
		// The display is attached before preparing. prepareAsync returns at once, and playback
		// begins when preparation completes.
		activity.mediaPlayer.setDisplay(paramSurfaceHolder);
		try {
			activity.mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void surfaceDestroyed(SurfaceHolder holder) {
		// The player is stopped and released here only if it is still playing when the surface
		// goes away.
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
