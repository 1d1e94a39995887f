/*
 * Click handler for the delete confirmation's cancel button: it closes the dialog and leaves the
 * attachment list unchanged.
 */
package org.britetec;

import android.view.View;

final class CancelDialogClickListener implements View.OnClickListener {
	CancelDialogClickListener(YjjbJbActivity yjjbJbActivity) {
		activity = yjjbJbActivity;
	}

	public final void onClick(View v) {
		activity.deleteConfirmDialog.dismiss();
	}

	final YjjbJbActivity activity;
}
