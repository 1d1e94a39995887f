/*
 * Dismisses only the MessageDialog it was built with; no call is placed and the activity stays
 * open.
 */
package org.britetec;

import android.view.View;

import org.cyvito.dialog.MessageDialog;

/** Cancel button of the quick-number dialog. */
final class ContactDismissListener implements View.OnClickListener {
	final A_QuickContact activity;
	final MessageDialog dialog;

	ContactDismissListener(A_QuickContact activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
