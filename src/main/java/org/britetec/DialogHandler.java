/*
 * Only message what 0 acts, calling showDialog(1) on SendMediaActivity; every other message is
 * ignored.
 */
package org.britetec;

import android.os.Handler;
import android.os.Message;

/** Message 0 opens the date picker (dialog 1). */
final class DialogHandler extends Handler {
	final SendMediaActivity activity;

	DialogHandler(SendMediaActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.showDialog(1);
		}
	}
}
