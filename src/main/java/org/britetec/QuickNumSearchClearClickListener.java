/*
 * Empties the search field's text when the clear control is clicked, leaving the list handling to
 * the field's text listener.
 */
package org.britetec;

import android.view.View;

final class QuickNumSearchClearClickListener implements View.OnClickListener {
	final QuickNumSearchActivity activity;

	QuickNumSearchClearClickListener(QuickNumSearchActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.searchEdit.setText("");
	}
}
