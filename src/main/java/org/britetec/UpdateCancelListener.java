/*
 * Closes the update prompt when it is cancelled.
 */
package org.britetec;

import android.content.DialogInterface;

/** The update dialog cancelled with BACK. */
final class UpdateCancelListener implements DialogInterface.OnCancelListener {
	final SettingsActivity activity;

	UpdateCancelListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Dismisses updateDialog itself, not only the dialog passed in.
		activity.updateDialog.dismiss();
	}
}
