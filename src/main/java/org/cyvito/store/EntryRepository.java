/*
 * Stores ItemInfo entries: addEntry returns a boolean, getEntries lists them.
 */
package org.cyvito.store;

import java.util.List;

import org.cyvito.model.ItemInfo;

public interface EntryRepository {
	boolean addEntry(ItemInfo report);
	List getEntries();
}
