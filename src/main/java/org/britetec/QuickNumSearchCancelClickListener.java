/*
 * Dialog button handler for QuickNumSearchActivity that only logs a debug line under the
 * "BlackNum" tag and starts no call.
 */
package org.britetec;

import android.content.DialogInterface;
import android.util.Log;

final class QuickNumSearchCancelClickListener implements DialogInterface.OnClickListener {
	final QuickNumSearchActivity activity;

	QuickNumSearchCancelClickListener(QuickNumSearchActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		Log.d("BlackNum", "EAlarmTActivity home_cancle");
	}
}
