package org.cyvito.store;

import java.util.List;

/**
 * Holds a list replaced whole by setAll, with items addressed by string id.
 */
public interface ListStore {
	List getAll();
	boolean removeItem(String id);
	void setAll(List list);
	boolean isEmpty();
	boolean containsItem(String id);
}
