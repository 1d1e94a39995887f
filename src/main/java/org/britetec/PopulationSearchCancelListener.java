/*
 * When the search progress dialog is cancelled, for example with the back key, this cancels the
 * activity's searchTask with interruption allowed.
 */
package org.britetec;

import android.content.DialogInterface;

final class PopulationSearchCancelListener implements DialogInterface.OnCancelListener {
	final PopulationSearchTask task;

	PopulationSearchCancelListener(PopulationSearchTask task) {
		super();
		this.task = task;
	}

	public void onCancel(DialogInterface dialog) {
		this.task.activity.searchTask.cancel(true);
	}
}
