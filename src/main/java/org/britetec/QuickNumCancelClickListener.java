/*
 * Dialog button handler that only writes a debug line under the "BlackNum" tag; it doesn't start
 * the call intent.
 */
package org.britetec;

import android.content.DialogInterface;
import android.util.Log;

final class QuickNumCancelClickListener implements DialogInterface.OnClickListener {
	final QuickNum quickNum;

	QuickNumCancelClickListener(QuickNum quickNum) {
		super();
		this.quickNum = quickNum;
	}

	public void onClick(DialogInterface dialog, int which) {
		Log.d("BlackNum", "EAlarmTActivity home_cancle");
	}
}
