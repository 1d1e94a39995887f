package org.britetec;

import android.os.Handler;
import android.os.Message;

final class YjjbHandler extends Handler {

	public void handleMessage(Message message) {
		// progressWhat messages replace the progress text. Message 12345 closes the attachment
		// dialog and opens the source given in arg1.
		if (YjjbJbActivity.progressWhat == message.what) {
			activity.progressDialog.setMessage((String) message.obj);
		} else if (12345 == message.what) {
			activity.attachmentDialog.dismiss();
			activity.startAttachmentSource(message.arg1);
		}
	}

	YjjbHandler(YjjbJbActivity yjjbJbActivity) {
		super();
		activity = yjjbJbActivity;
	}

	final YjjbJbActivity activity;
}
