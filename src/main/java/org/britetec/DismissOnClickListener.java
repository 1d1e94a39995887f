/*
 * A dialog button for BlackNumMsgs that only dismisses its own dialog and changes no list.
 */
package org.britetec;

import android.content.DialogInterface;

final class DismissOnClickListener implements DialogInterface.OnClickListener {
	final BlackNumMsgs activity;

	DismissOnClickListener(BlackNumMsgs activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
