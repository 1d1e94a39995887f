/*
 * Dialog button handler for the audio screen that stops the current recording first and then
 * finishes the activity.
 */
package org.britetec;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	final NewAudioActivity activity;

	ExitDialogListener(NewAudioActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.activity.stopRecording();
		this.activity.finish();
	}
}
