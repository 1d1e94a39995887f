/*
 * Forwards messages whose what is 12345 to the dialog's listener, with arg1 as the selected
 * position. Other messages are ignored.
 */
package org.cyvito.dialog;

import android.os.Handler;
import android.os.Message;

final class ItemListDialogHandler extends Handler {
	final ItemListDialog dialog;

	ItemListDialogHandler(ItemListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 12345)
			dialog.listener.onItemSelected(dialog.adapter, message.arg1);
	}
}
