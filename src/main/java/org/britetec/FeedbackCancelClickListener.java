package org.britetec;

import android.content.DialogInterface;

final class FeedbackCancelClickListener implements DialogInterface.OnClickListener {

	final RatingSubmitTask task;

	FeedbackCancelClickListener(RatingSubmitTask ratingSubmitTask) {
		task = ratingSubmitTask;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		// Closes the submit progress dialog, then cancels the rating submit with interruption.
		task.cancel(true);
	}

}
