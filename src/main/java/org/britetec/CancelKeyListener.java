/*
 * On Back, sets the shared AppConfig.uploadStopped flag and dismisses SendMediaActivity's upload
 * dialog; other keys return false and keep their usual handling.
 */
package org.britetec;

import android.content.DialogInterface;
import android.view.KeyEvent;

import org.drariria.util.AppConfig;

/** Back on the upload dialog stops the upload. */
final class CancelKeyListener implements DialogInterface.OnKeyListener {
	final SendMediaActivity activity;

	CancelKeyListener(SendMediaActivity activity) {
		this.activity = activity;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppConfig.uploadStopped = true;
			activity.uploadDialog.dismiss();
			// Returning true stops the dialog from handling Back itself.
			return true;
		}
		return false;
	}
}
