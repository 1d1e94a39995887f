package org.cyvito.listener;

/**
 * Told which row of a list dialog was picked.
 */
public interface ItemSelectListener {
	void onItemSelected(int position);
}
