/*
 * Handler bound to A_QuickNum. Its dispatchMessage override has no cases, so no message it
 * receives reaches handleMessage.
 */
package org.britetec;

import android.os.Handler;
import android.os.Message;

final class QuickNumHandler extends Handler {
	final A_QuickNum activity;

	QuickNumHandler(A_QuickNum activity) {
		super();
		this.activity = activity;
	}

	public void dispatchMessage(Message message) {
		switch (message.what) {
		}
	}
}
