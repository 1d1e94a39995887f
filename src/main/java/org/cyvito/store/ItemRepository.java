/*
 * Stores PayInfo items: addItem returns a boolean, getItems lists them.
 */
package org.cyvito.store;

import java.util.List;

import org.cyvito.model.PayInfo;

public interface ItemRepository {
	public List getItems();
	public boolean addItem(PayInfo report);
}
