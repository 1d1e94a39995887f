package org.cyvito.store;

import java.util.List;

import org.cyvito.model.OrderInfo;

/**
 * Stores OrderInfo records and looks them up by clue id.
 */
public interface RecordRepository {
	public boolean addRecord(OrderInfo recordInfo);
	public List findByClueId(String clueId);
}
