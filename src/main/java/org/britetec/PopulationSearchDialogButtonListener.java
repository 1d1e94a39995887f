/*
 * Handles the progress dialog's cancel button by cancelling the activity's current searchTask,
 * interrupting it if it is running.
 */
package org.britetec;

import android.content.DialogInterface;

final class PopulationSearchDialogButtonListener implements DialogInterface.OnClickListener {
	final PopulationSearchTask task;

	PopulationSearchDialogButtonListener(PopulationSearchTask task) {
		super();
		this.task = task;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.task.activity.searchTask.cancel(true);
	}
}
