/*
 * Long press points the shared delete button at this row and shows the dialog; returning false
 * leaves the press unconsumed.
 */
package org.cyvito.adapter;

import android.view.View;

final class SecondUrlLongClickListener implements View.OnLongClickListener {

	private final int position;
	final NewsAdapter owner;

	SecondUrlLongClickListener(NewsAdapter nAdp, int p) {
		owner = nAdp;
		position = p;
	}

	@Override
	public final boolean onLongClick(View v) {
		owner.deleteButton.setOnClickListener(new DeleteItemListener(owner, position));
		owner.dialog.show();
		return false;
	}

}
