package org.britetec;

import android.os.Handler;
import android.os.Message;

import org.cyvito.adapter.BlackNumAdapter;

/** Told by LoadIdCodeTask that the Intercept table was refreshed: lists it again. */
final class BlackNumUpdateHandler extends Handler {
	final BlackNum activity;

	BlackNumUpdateHandler(BlackNum activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.numbers = activity.dao.getAll();
		activity.adapter = new BlackNumAdapter(activity, activity.numbers);
		activity.listView.setAdapter(activity.adapter);
	}
}
