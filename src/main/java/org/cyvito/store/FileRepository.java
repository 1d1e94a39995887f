package org.cyvito.store;

import java.util.List;

import org.cyvito.model.ArticleInfo;

/**
 * Stores ArticleInfo file entries; removal is keyed by path.
 */
public interface FileRepository {
	List getFiles();
	boolean insertFile(String path, String type, String content, String sourceId);
	void updateFile(ArticleInfo article);
	void removeFile(String path);
}
