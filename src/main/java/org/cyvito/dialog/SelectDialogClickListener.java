/*
 * Passes only the clicked position to the dialog's itemListener, which must be set before any
 * click.
 */
package org.cyvito.dialog;

import android.view.View;
import android.widget.AdapterView;

final class SelectDialogClickListener implements AdapterView.OnItemClickListener {
	final SelectDialog dialog;

	SelectDialogClickListener(SelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView parent,
			View view, int position, long id) {
		dialog.itemListener.onItemSelected(position);

	}
}
