package org.cyvito.store;

import java.util.List;

import org.cyvito.model.PersonInfo;

/**
 * The booking tables: acceptance points (LocationInfo), business types (LevelInfo) and the local
 * user (PersonInfo); the clear methods delete every row of their table.
 */
public interface FolderStore {
	List findLevels(String filter);
	void saveLevels(List levels);
	boolean clearLevels();
	void saveLocations(List locations);
	boolean addPerson(PersonInfo person);
	PersonInfo findPerson(PersonInfo person);
	List findLocations(String filter);
	boolean clearLocations();
}
