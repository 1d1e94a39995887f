/*
 * Switch listener that mutes the music audio stream when checked and unmutes it when unchecked,
 * through the audio player activity's AudioManager.
 */
package org.britetec;

import android.media.AudioManager;
import android.widget.CompoundButton;

final class MuteCheckedListener implements
		CompoundButton.OnCheckedChangeListener {

	final AudioPlayerActivity activity;
	MuteCheckedListener(final AudioPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		if (isChecked) {
			activity.audioManager.setStreamMute(AudioManager.STREAM_MUSIC,
					true);
		} else {
			activity.audioManager.setStreamMute(AudioManager.STREAM_MUSIC,
					false);
		}
	}
}
