package org.cyvito.store;

import java.util.List;

import org.cyvito.model.ProductDetail;

/**
 * Stores news as ProductDetail entries, listed by read flag, or by news type and read flag.
 */
public interface PageStore {
	void updateEntry(ProductDetail news);
	boolean insertEntry(ProductDetail news);
	void deleteByTime(String newsTime);
	public void insertAll(List list);
	public List getNews(int isRead);
	public List getNewsOfType(String newsType, int isRead);
}
