package org.cyvito.store;

import java.util.List;

import org.cyvito.model.ReportInfo;

/**
 * Stores ReportInfo records; hasRecord looks them up by card number.
 */
public interface RecordStore {
	public boolean hasRecord(String cardNum);
	public void clearRecords();
	public boolean saveRecord(ReportInfo report);
	public List getRecords();
}
