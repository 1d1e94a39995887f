/*
 * View click handler that only dismisses the given MessageDialog and, unlike the confirm
 * counterpart, starts no PopulationCancelTask.
 */
package org.britetec;

import android.view.View;

import org.cyvito.dialog.MessageDialog;

final class PopulationDescCancelClickListener implements View.OnClickListener {
	final PopulationDescActivity activity;
	private final MessageDialog dialog;

	PopulationDescCancelClickListener(PopulationDescActivity activity, MessageDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
