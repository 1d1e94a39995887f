package org.cyvito.store;

import java.util.List;

import org.cyvito.model.ProductDetail;

/**
 * Stores ProductDetail entries, listed by user type and searched by keyword and category.
 */
public interface PageStore {
	void updateEntry(ProductDetail clothesDesc);
	boolean insertEntry(ProductDetail clothesDesc);
	void deleteByName(String imageName);
	public void replaceAll(List list);
	public List getPage(int userType);
	public List searchPage(String keyword, int category);
}
