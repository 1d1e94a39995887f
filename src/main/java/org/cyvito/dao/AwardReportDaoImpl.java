/*
 * Stores and lists the reports sent from this phone. addEntry stamps the current time on each row.
 * Every method opens its own DatabaseHelper and closes the database before returning.
 */
package org.cyvito.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.cyvito.db2.DatabaseHelper;
import org.cyvito.model.ItemInfo;
import org.cyvito.store.EntryRepository;

/**
 * The reports sent from this phone, kept in awardreport for the status search: the report code as
 * the entry's name (cxbh) and its search password as its category (cxmm).
 */
public final class AwardReportDaoImpl implements EntryRepository {
	private Context context;

	public AwardReportDaoImpl(Context context) {
		this.context = context;
	}

	@Override
	public final boolean addEntry(ItemInfo entry) {
		// A new helper per call, closed in finally, so no database is held open between calls.
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put(DatabaseHelper.AWARD_REPORT_CXBH, entry.getName());
			values.put(DatabaseHelper.AWARD_REPORT_CXMM, entry.getCategory());
			values.put(DatabaseHelper.AWARD_REPORT_CREATE_TIME, DatabaseHelper.getCurrentTime());
			// SQLiteDatabase.insert returns -1 on failure and the new row id otherwise, so any id
			// of 0 or more counts as success.
			return db.insert(DatabaseHelper.TABLE_AWARD_REPORT, null, values) >= 0;
		} finally {
			db.close();
		}
	}

	/**
	 * The newest report first.
	 */
	@Override
	public final List getEntries() {
		List entries = new ArrayList();
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cursor = db.query(DatabaseHelper.TABLE_AWARD_REPORT, null, null, null, null, null,
				DatabaseHelper.AWARD_REPORT_ROW_ID + " desc");
		try {
			while (cursor.moveToNext()) {
				ItemInfo entry = new ItemInfo();
				entry.setName(cursor.getString(cursor.getColumnIndex(DatabaseHelper.AWARD_REPORT_CXBH)));
				entry.setCategory(cursor.getString(cursor.getColumnIndex(DatabaseHelper.AWARD_REPORT_CXMM)));
				entries.add(entry);
			}
		} finally {
			// The cursor is closed before its database, and both are closed even when reading a
			// column throws.
			cursor.close();
			db.close();
		}
		return entries;
	}
}
