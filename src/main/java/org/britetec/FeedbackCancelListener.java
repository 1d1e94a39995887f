package org.britetec;

import android.content.DialogInterface;

final class FeedbackCancelListener implements DialogInterface.OnCancelListener {

	final FeedbackSubmitTask task;

	FeedbackCancelListener(FeedbackSubmitTask feedbackSubmitTask) {
		task = feedbackSubmitTask;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
		// Cancelling a dialog already dismisses it, so only the rating submit is cancelled.
		task.cancel(true);
	}
}
