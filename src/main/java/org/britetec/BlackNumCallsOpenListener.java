/*
 * A dialog button that starts BlackNumCalls.callIntent, which must be set before the dialog is
 * shown.
 */
package org.britetec;

import android.content.DialogInterface;

final class BlackNumCallsOpenListener implements DialogInterface.OnClickListener {
	final BlackNumCalls activity;

	BlackNumCallsOpenListener(BlackNumCalls activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(activity.callIntent);
	}
}
