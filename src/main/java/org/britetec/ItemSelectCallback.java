/*
 * Handles a pick in the area dialog by setting "selected" to "true" on the chosen map in areaItems
 * and to "false" on every other one. It then refreshes the adapter, closes the dialog and copies
 * the chosen entry's "title" into the address field.
 */
package org.britetec;

import java.util.Map;

import org.cyvito.adapter.ChoiceListAdapter;
import org.cyvito.dialog.DialogItemListener;

final class ItemSelectCallback implements DialogItemListener {
	public final void onItemSelected(ChoiceListAdapter adapter, int position) {
		for (int i = 0; i < activity.areaItems.size(); i++) {
			if (position == i) {
				((Map) activity.areaItems.get(i)).put("selected", "true");
			} else {
				((Map) activity.areaItems.get(i)).put("selected", "false");
			}
		}
		adapter.notifyDataSetChanged();
		activity.areaDialog.dismiss();
		activity.addressField.setText((CharSequence) ((Map) activity.areaItems.get(position)).get(
				"title"));
	}

	ItemSelectCallback(YjjbJbActivity yjjbJbActivity) {
		activity = yjjbJbActivity;
	}

	final YjjbJbActivity activity;
}
