/*
 * Closes the update prompt when the user chooses not to update now.
 */
package org.britetec;

import android.content.DialogInterface;

/** 暂不更新 */
final class UpdateLaterListener implements DialogInterface.OnClickListener {
	final SettingsActivity activity;

	UpdateLaterListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.updateDialog.dismiss();
	}
}
