package org.cyvito.store;

import java.util.List;

import org.cyvito.model.ReportInfo;

/**
 * Stores ReportInfo records; hasRecord looks them up by user id.
 */
public interface RecordStore {
	public boolean hasRecord(String userId);
	public void clearRecords();
	public boolean saveRecord(ReportInfo report);
	public List getRecords();
}
