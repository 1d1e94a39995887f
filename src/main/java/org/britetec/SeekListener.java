/*
 * Passes every progress change of the seek bar, whether from the user or from code, to the camera
 * adapter as the zoom level.
 */
package org.britetec;

import android.widget.SeekBar;

final class SeekListener implements SeekBar.OnSeekBarChangeListener {
	final NewCameraActivity activity;

	SeekListener(NewCameraActivity activity) {
		super();
		this.activity = activity;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		this.activity.cameraAdapter.setZoom(progress);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
