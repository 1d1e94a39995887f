/*
 * Forwards the position of a clicked row, along with the dialog's adapter, to the dialog's
 * listener. That listener must already be set.
 */
package org.cyvito.dialog;

import android.view.View;
import android.widget.AdapterView;

final class ItemListDialogClickListener implements AdapterView.OnItemClickListener {
	final ItemListDialog dialog;

	ItemListDialogClickListener(ItemListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView parent,
			View view, int position, long id) {
		dialog.listener.onItemSelected(dialog.adapter, position);

	}
}
