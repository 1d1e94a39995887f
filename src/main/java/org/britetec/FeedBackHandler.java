package org.britetec;

import android.os.Handler;
import android.os.Message;

/** Takes the module list's radio clicks (what 12345, arg1 = row) as a pick of that row. */
final class FeedBackHandler extends Handler {
	final FeedBackActivity activity;

	FeedBackHandler(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 12345)
			activity.onItemClick(null, null, message.arg1, 0);
	}
}
