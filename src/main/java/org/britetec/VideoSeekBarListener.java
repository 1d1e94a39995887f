/*
 * Passes each progress change of the video seek bar straight to the recorder as the zoom level;
 * touch start and stop events do nothing.
 */
package org.britetec;

import android.widget.SeekBar;

final class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final NewVideoActivity activity;

	VideoSeekBarListener(NewVideoActivity activity) {
		super();
		this.activity = activity;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		this.activity.recorder.setZoom(progress);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
