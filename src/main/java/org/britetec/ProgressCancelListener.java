/*
 * Cancel button of the submit progress dialog: it dismisses the dialog and cancels the activity's
 * current submit task, allowing interruption of its thread.
 */
package org.britetec;

import android.content.DialogInterface;

final class ProgressCancelListener implements DialogInterface.OnClickListener {

	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
		task.activity.submitTask.cancel(true);
	}

	final ReportSubmitTask task;

	ProgressCancelListener(ReportSubmitTask reportSubmitTask) {
		task = reportSubmitTask;
	}
}
