package org.cyvito.net;

import java.util.List;

/**
 * The app server's news.
 */
public interface NewsService {
	/**
	 * The news of the given areas (names joined by commas, "" for every area) newer than the given
	 * news time ("" for all), oldest first, as ProductDetail items; empty when the call fails.
	 */
	List getNews(String lastTime, String areas);
}
