/*
 * Dialog button handler that starts whatever callIntent the QuickNum screen holds when the button
 * is pressed.
 */
package org.britetec;

import android.content.DialogInterface;

final class QuickNumCallClickListener implements DialogInterface.OnClickListener {
	final QuickNum quickNum;

	QuickNumCallClickListener(QuickNum quickNum) {
		super();
		this.quickNum = quickNum;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.quickNum.startActivity(this.quickNum.callIntent);
	}
}
