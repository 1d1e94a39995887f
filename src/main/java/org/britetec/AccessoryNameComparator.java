/*
 * Orders ArticleInfo items by their getDate strings, lowercased first, so "Abc" and "abc" compare
 * as equal (0); a null date throws NullPointerException.
 */
package org.britetec;

import java.util.Comparator;

import org.cyvito.model.ArticleInfo;

final class AccessoryNameComparator implements Comparator<ArticleInfo> {
	final AccessoryActivity activity;

	AccessoryNameComparator(AccessoryActivity activity) {
		super();
		this.activity = activity;
	}

	public int compare(ArticleInfo article1, ArticleInfo article2) {
		return article1.getDate().toLowerCase().compareTo(article2.getDate().toLowerCase());
	}
}
