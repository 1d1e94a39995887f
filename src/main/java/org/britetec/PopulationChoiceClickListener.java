/*
 * Fills the booking form from a chosen saved contact. The which index selects a ReportInfo from
 * items, and its date, title and url go into the card number, account and phone fields. This
 * matches how PopulationActionTask stores them. The contact dialog is closed afterwards.
 */
package org.britetec;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.List;

import org.cyvito.model.ReportInfo;

final class PopulationChoiceClickListener implements DialogInterface.OnClickListener {
	final PopulationActionActivity activity;
	private final List items;

	PopulationChoiceClickListener(PopulationActionActivity activity, List items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	public void onClick(DialogInterface dialog, int which) {
		Toast.makeText(this.activity.context, "sd-=====" + which, Toast.LENGTH_LONG);
		// which must be a valid index into items, or get throws IndexOutOfBoundsException.
		this.activity.cardNumEdit.setText(((ReportInfo) this.items.get(which)).date);
		this.activity.accountEdit.setText(((ReportInfo) this.items.get(which)).title);
		this.activity.phoneNumEdit.setText(((ReportInfo) this.items.get(which)).url);
		this.activity.contactDialog.dismiss();
	}
}
