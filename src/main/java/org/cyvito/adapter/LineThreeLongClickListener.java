/*
 * Long press points the shared delete button at this row and shows the dialog; returning true
 * consumes it, so no click follows.
 */
package org.cyvito.adapter;

import android.view.View;

final class LineThreeLongClickListener implements View.OnLongClickListener {

	private final int position;
	final WebNewsAdapter owner;

	LineThreeLongClickListener(WebNewsAdapter nAdp, int p) {
		owner = nAdp;
		position = p;
	}

	@Override
	public final boolean onLongClick(View v) {
		owner.deleteButton.setOnClickListener(new DeleteDialogListener(owner,position));
		owner.dialog.show();
		return true;

	}

}
