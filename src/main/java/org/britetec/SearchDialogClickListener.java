package org.britetec;

import android.content.DialogInterface;

final class SearchDialogClickListener implements DialogInterface.OnClickListener {

	final SearchTask task;

	SearchDialogClickListener(SearchTask searchTask) {
		task = searchTask;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Closes the progress dialog, then cancels activity.searchTask with interruption.
		dialog.dismiss();
		task.activity.searchTask.cancel(true);
	}
}
