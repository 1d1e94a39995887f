package org.cyvito.store;

import java.util.List;

/**
 * Holds a list that addAll appends to and clearAll empties, with items addressed by string key.
 */
public interface ListStore {
	List getAll();
	boolean hasKey(String key);
	void addAll(List list);
	boolean clearAll();
	boolean containsItem(String key);
}
