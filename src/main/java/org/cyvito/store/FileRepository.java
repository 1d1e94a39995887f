package org.cyvito.store;

import java.util.List;

import org.cyvito.model.ArticleInfo;

/**
 * Stores ArticleInfo file entries; removal is keyed by apiUrl.
 */
public interface FileRepository {
	List getFiles();
	boolean insertFile(String title, String code, String summary, String uploadNumber);
	void addFile(ArticleInfo article);
	void removeFile(String apiUrl);
}
