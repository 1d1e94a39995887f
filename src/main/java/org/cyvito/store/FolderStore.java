package org.cyvito.store;

import java.util.List;

import org.cyvito.model.PersonInfo;

/**
 * Stores PersonInfo folders; isReady reports whether the store can be used.
 */
public interface FolderStore {
	List listFolder(String folderName);
	void removeFolders(List ids);
	boolean hasFolders();
	void saveFolders(List folders);
	boolean addFolder(PersonInfo folder);
	PersonInfo updateFolder(PersonInfo folder);
	List findFolder(String id);
	boolean isReady();
}
