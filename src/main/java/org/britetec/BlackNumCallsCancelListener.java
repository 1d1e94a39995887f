/*
 * A dialog button that only logs "call cancelled" under BlackNumCalls' tag; nothing else changes.
 */
package org.britetec;

import android.content.DialogInterface;
import android.util.Log;

final class BlackNumCallsCancelListener implements DialogInterface.OnClickListener {
	final BlackNumCalls activity;

	BlackNumCallsCancelListener(BlackNumCalls activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		Log.d(activity.tag, "call cancelled");
	}
}
