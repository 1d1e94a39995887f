/*
 * When a saved record is picked in the record dialog, closes the dialog and fills the id field
 * with the record's name and the password field with its category, matching how ReportSubmitTask
 * stores the code and password.
 */
package org.britetec;

import org.cyvito.listener.ItemSelectListener;
import org.cyvito.model.ItemInfo;

final class SearchPageListener implements ItemSelectListener {

	public final void onItemSelected(int position) {
		this.activity.recordDialog.dismiss();
		this.activity.idField
				.setText(((ItemInfo) activity.records.get(position)).getName());
		this.activity.pwdField.setText(((ItemInfo) activity.records.get(position))
				.getCategory());
	}

	final YjjbSearchActivity activity;

	SearchPageListener(YjjbSearchActivity activity) {
		this.activity = activity;
	}
}
