/*
 * Callback that receives the list adapter and the position of the chosen item.
 */
package org.cyvito.dialog;

import org.cyvito.adapter.ChoiceListAdapter;

public interface DialogItemListener {

	public void onItemSelected(ChoiceListAdapter adapter,
			int selectPosition);

}
