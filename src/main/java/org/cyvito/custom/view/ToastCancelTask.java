/*
 * Timer task that hides its owning CustomToast by calling cancel() once the delay has passed.
 */
package org.cyvito.custom.view;

import java.util.TimerTask;

final class ToastCancelTask extends TimerTask {
	final CustomToast owner;

	ToastCancelTask(CustomToast toast) {
		this.owner = toast;
	}

	@Override
	public final void run() {
		this.owner.cancel();
	}
}
