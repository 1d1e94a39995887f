/*
 * A dialog button that only logs "call cancelled" under the fixed tag "BlackNum".
 */
package org.britetec;

import android.content.DialogInterface;
import android.util.Log;

final class BlackNumCancelListener implements DialogInterface.OnClickListener {
	final BlackNum activity;

	BlackNumCancelListener(BlackNum activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		Log.d("BlackNum", "call cancelled");
	}
}
