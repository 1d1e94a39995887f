/*
 * Dialog button handler that starts the callIntent held by QuickNumSearchActivity at the moment
 * the button is pressed.
 */
package org.britetec;

import android.content.DialogInterface;

final class QuickNumSearchCallClickListener implements DialogInterface.OnClickListener {
	final QuickNumSearchActivity activity;

	QuickNumSearchCallClickListener(QuickNumSearchActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.activity.startActivity(this.activity.callIntent);
	}
}
