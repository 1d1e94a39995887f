/*
 * On click, starts a PopulationCancelTask for the activity and dismisses the dialog; the task runs
 * on its own, so closing the dialog doesn't stop it.
 */
package org.britetec;

import android.view.View;

import org.cyvito.dialog.MessageDialog;

final class PopulationDescConfirmClickListener implements View.OnClickListener {
	final PopulationDescActivity activity;
	private final MessageDialog dialog;

	PopulationDescConfirmClickListener(PopulationDescActivity activity, MessageDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		// A new task is built for each click because an AsyncTask instance can execute only once.
		new PopulationCancelTask(this.activity).execute(new Object[0]);
		this.dialog.dismiss();
	}
}
