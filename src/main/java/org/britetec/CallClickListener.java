/*
 * Click handler that dials a fixed telephone number through the owning item listener's activity,
 * then closes the message dialog.
 */
package org.britetec;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.cyvito.dialog.MessageDialog;

final class CallClickListener implements View.OnClickListener {

	private final MessageDialog dialog;
	final AlarmItemClickListener owner;

	CallClickListener(AlarmItemClickListener alarmItemClickListener,
			MessageDialog messageDialog) {
		owner = alarmItemClickListener;
		dialog = messageDialog;
	}

	@Override
	public final void onClick(final View v) {
		final Uri telUri = Uri.parse("tel:0755110");
		// ACTION_CALL places the call directly rather than opening the dialer, which requires the
		// CALL_PHONE permission.
		final Intent phoneIntent = new Intent(Intent.ACTION_CALL,
				telUri);
		owner.activity.startActivity(phoneIntent);
		dialog.dismiss();
	}
}
