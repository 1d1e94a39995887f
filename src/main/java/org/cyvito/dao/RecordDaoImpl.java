/*
 * Saves ReportInfo objects in DatabaseHelper.TABLE_RECORD and reads them back. Each method builds
 * a new DatabaseHelper from the stored Context, opens a handle, and closes it and any cursor in
 * finally. getRecords maps every column back onto a ReportInfo, saveRecord writes a subset of
 * fields plus a creation time, hasRecord tests for a matching date, and clearRecords empties the
 * table. Errors are printed and become false, a shorter list, or nothing.
 */
package org.cyvito.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.cyvito.db2.DatabaseHelper;
import org.cyvito.model.ReportInfo;
import org.cyvito.store.RecordStore;

public final class RecordDaoImpl implements RecordStore{
	/**
	 * Used only to build a new DatabaseHelper in each method.
	 */
	private Context context;
	
	public RecordDaoImpl(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Never returns null: the list is empty if the database cannot be opened and holds the rows
	 * read so far if an error occurs partway through.
	 */
	@Override
	public final List getRecords() {
		List<ReportInfo> list = new ArrayList<ReportInfo>();
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.query(DatabaseHelper.TABLE_RECORD, null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				ReportInfo info = new ReportInfo();
				// The COLUMN_COUNT value is stored in info.count, even though the local variable
				// is named id.
				int id = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COLUMN_COUNT));
				String url = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_URL));
				String date = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_DATE));
				String title = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_TITLE));
				String author = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_AUTHOR));
				String content = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_CONTENT));
				String summary = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_SUMMARY));
				info.count = id;
				info.url = url;
				info.date = date;
				info.title = title;
				info.author = author;
				info.content = content;
				info.summary = summary;
				list.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return list;
	}

	/**
	 * The argument is compared with COLUMN_DATE, not with any card column; the result is true when
	 * at least one row matches and false when none do or on error.
	 */
	@Override
	public final boolean hasRecord(String cardNum) {
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase db = null;
		Cursor cursor = null;
		boolean b = false;
		try {
			db = dbHelper.getWritableDatabase();
			cursor = db.query(DatabaseHelper.TABLE_RECORD, new String[]{DatabaseHelper.COLUMN_COUNT}, 
					DatabaseHelper.COLUMN_DATE+"=?", new String[]{cardNum}, null, null, null);
			b = cursor.getCount() > 0;
		} catch (Exception e) {
			e.printStackTrace();
			b = false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return b;
	}

	/**
	 * Only url, date, title, content and author are written, plus COLUMN_CREATE_TIME as
	 * Date.toString text; count and summary are not set here. insert returns -1 on failure, so a
	 * result of zero or more means a row was added.
	 */
	@Override
	public final boolean saveRecord(ReportInfo reportInfo) {
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase database = null;
		boolean result = false;
		try {
			database = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(DatabaseHelper.COLUMN_URL, reportInfo.url);
			values.put(DatabaseHelper.COLUMN_DATE, reportInfo.date);
			values.put(DatabaseHelper.COLUMN_TITLE, reportInfo.title);
			values.put(DatabaseHelper.COLUMN_CONTENT, reportInfo.content);
			values.put(DatabaseHelper.COLUMN_AUTHOR, reportInfo.author);
			values.put(DatabaseHelper.COLUMN_CREATE_TIME, ""+new Date());
			long flag = database.insert(DatabaseHelper.TABLE_RECORD, null, values);
			result = flag >= 0;
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		} finally {
			if (database != null) {
				database.close();
			}
		}
		return result;
	}
	/**
	 * Deletes every row; errors are only printed, so the caller cannot tell whether the table was
	 * cleared.
	 */
	@Override
	public final void clearRecords() {
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase database = null;
		try {
			database = dbHelper.getWritableDatabase();
			database.delete(DatabaseHelper.TABLE_RECORD, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
	}
}
