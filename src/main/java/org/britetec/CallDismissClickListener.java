/*
 * Click handler for a message dialog's button that only closes that dialog without placing a call;
 * the owning item listener is kept but not touched.
 */
package org.britetec;

import android.view.View;

import org.cyvito.dialog.MessageDialog;

final class CallDismissClickListener implements View.OnClickListener {

	private final MessageDialog dialog;
	final AlarmItemClickListener owner;

	CallDismissClickListener(AlarmItemClickListener alarmItemClickListener,
			MessageDialog messageDialog) {
		owner = alarmItemClickListener;
		dialog = messageDialog;
	}

	@Override
	public final void onClick(final View v) {
		dialog.dismiss();
	}
}
