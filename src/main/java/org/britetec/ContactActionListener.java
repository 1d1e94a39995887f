package org.britetec;

import android.view.View;

import org.cyvito.dialog.MessageDialog;

/** Sure button of the quick-number dialog: places the call, then closes the dialog. */
final class ContactActionListener implements View.OnClickListener {
	final A_QuickContact activity;
	final MessageDialog dialog;

	ContactActionListener(A_QuickContact activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		activity.startActivity(activity.callIntent);
		dialog.dismiss();
	}
}
