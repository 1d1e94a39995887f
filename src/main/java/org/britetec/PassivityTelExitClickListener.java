/*
 * Dialog button handler that finishes its PassivityTelActivity whatever button index it receives.
 */
package org.britetec;

import android.content.DialogInterface;

final class PassivityTelExitClickListener implements DialogInterface.OnClickListener {
	final PassivityTelActivity activity;

	PassivityTelExitClickListener(PassivityTelActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
