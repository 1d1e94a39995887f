/*
 * Dialog button handler for the video screen that stops the current recording first and then
 * finishes the activity.
 */
package org.britetec;

import android.content.DialogInterface;

final class VideoExitClickListener implements DialogInterface.OnClickListener {
	final NewVideoActivity activity;

	VideoExitClickListener(NewVideoActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.activity.stopRecording();
		this.activity.finish();
	}
}
