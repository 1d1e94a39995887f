/*
 * Reads and writes clue reports through one DatabaseHelper per instance, mapping each row's
 * columns onto PayInfo fields named for payments.
 */
package org.cyvito.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.cyvito.db2.DatabaseHelper;
import org.cyvito.model.PayInfo;
import org.cyvito.store.ItemRepository;

/**
 * The saved clue reports in table clue: orderNo = clue id, payTime = the report's text,
 * payStatus = its time in epoch milliseconds.
 */
public final class LocationDao implements ItemRepository {
	private DatabaseHelper dbHelper;

	public LocationDao(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	/** Newest first. */
	@Override
	public List getItems() {
		List list = new ArrayList();
		Cursor cursor = dbHelper.getReadableDatabase().query(DatabaseHelper.TABLE_CLUE, null, null, null, null,
				null, DatabaseHelper.ROW_ID + " desc");
		while (cursor.moveToNext()) {
			PayInfo report = new PayInfo();
			report.setOrderNo(cursor.getString(cursor.getColumnIndex(DatabaseHelper.CLUE_ID)));
			report.setPayTime(cursor.getString(cursor.getColumnIndex(DatabaseHelper.CLUE_DESCRIBE)));
			// The time goes back out as the string it was stored as; no parsing is done.
			report.setPayStatus(cursor.getString(cursor.getColumnIndex(DatabaseHelper.CLUE_CREATE_TIME)));
			list.add(report);
		}
		cursor.close();
		return list;
	}

	@Override
	public boolean addItem(PayInfo report) {
		ContentValues values = new ContentValues();
		values.put(DatabaseHelper.CLUE_ID, report.getOrderNo());
		values.put(DatabaseHelper.CLUE_DESCRIBE, report.getPayTime());
		// Unlike the other tables, the time is whatever the caller put in payStatus, not a fresh
		// timestamp.
		values.put(DatabaseHelper.CLUE_CREATE_TIME, report.getPayStatus());
		return dbHelper.getWritableDatabase().insert(DatabaseHelper.TABLE_CLUE, null, values) != -1;
	}
}
