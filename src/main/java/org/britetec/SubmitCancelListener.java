/*
 * Runs when the submit progress dialog is cancelled, as by the back key, and cancels the
 * activity's current submit task with interruption allowed.
 */
package org.britetec;

import android.content.DialogInterface;

final class SubmitCancelListener implements DialogInterface.OnCancelListener {
	SubmitCancelListener(ReportSubmitTask reportSubmitTask) {
		task = reportSubmitTask;
	}

	public final void onCancel(DialogInterface dialog) {
		task.activity.submitTask.cancel(true);
	}

	final ReportSubmitTask task;
}
