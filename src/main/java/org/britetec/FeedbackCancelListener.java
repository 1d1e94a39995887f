package org.britetec;

import android.content.DialogInterface;

final class FeedbackCancelListener implements DialogInterface.OnCancelListener {

	final RatingSubmitTask task;

	FeedbackCancelListener(RatingSubmitTask ratingSubmitTask) {
		task = ratingSubmitTask;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
		// Cancelling a dialog already dismisses it, so only the rating submit is cancelled.
		task.cancel(true);
	}
}
