/*
 * Click handler that closes the owning report activity's area dialog and does nothing else.
 */
package org.britetec;

import android.view.View;

final class AreaDialogDismissListener implements View.OnClickListener {
	AreaDialogDismissListener(YjjbJbActivity yjjbJbActivity) {
		activity = yjjbJbActivity;
	}

	public final void onClick(View v) {
		activity.areaDialog.dismiss();
	}

	final YjjbJbActivity activity;
}
