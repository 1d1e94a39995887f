/*
 * When a search type is picked, this closes the type dialog, stores that entry's code as
 * searchType and shows its name. It then empties the number input, so no number typed for the old
 * type carries over.
 */
package org.britetec;

import org.cyvito.listener.ItemSelectListener;

final class PopulationSearchItemListener implements ItemSelectListener {
	final PopulationSearchActivity activity;

	PopulationSearchItemListener(PopulationSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int position) {
		this.activity.typeDialog.dismiss();
		// position must be a valid index into typeList.
		this.activity.searchType = this.activity.typeList.get(position).getCode();
		this.activity.typeText.setText(this.activity.typeList.get(position).getName());
		this.activity.numberInput.setText("");
	}
}
