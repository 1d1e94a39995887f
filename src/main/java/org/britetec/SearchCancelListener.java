package org.britetec;

import android.content.DialogInterface;

final class SearchCancelListener implements DialogInterface.OnCancelListener {

	final SearchTask task;

	SearchCancelListener(SearchTask searchTask) {
		task = searchTask;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
		// Cancelling a dialog already dismisses it, so only searchTask is cancelled.
		task.activity.searchTask.cancel(true);
	}
}
