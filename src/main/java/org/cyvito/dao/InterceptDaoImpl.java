/*
 * Stores and looks up rows of the Intercept table through one DatabaseHelper built in the
 * constructor. Each method opens its own database handle, runs one query or statement, and closes
 * the handle and any cursor in a finally block, so the methods can be called in any order. Rows
 * map to Notice objects, with the "key" column carried as the title. Errors are printed and
 * swallowed: lookups then give false, and getAll gives a partial list or null.
 */
package org.cyvito.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.cyvito.db2.DatabaseHelper;
import org.cyvito.model.Notice;
import org.cyvito.store.ListStore;

public final class InterceptDaoImpl implements ListStore {
	private Context context;
	/**
	 * Shared by every method; each call gets a fresh handle from it and closes that handle before
	 * returning.
	 */
	private DatabaseHelper dbHelper;

	public InterceptDaoImpl(Context context) {
		super();
		this.context = context;
		dbHelper = new DatabaseHelper(this.context);
	}

	/**
	 * Reads every Intercept row into a Notice holding only the "key" column as its title. If
	 * opening the database or running the query throws, list is still null and null is returned;
	 * an error inside the loop returns the rows read so far.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final List getAll() {
		SQLiteDatabase db = null;
		Cursor cursor = null;

		List<Notice> list = null;
		try {
			db = dbHelper.getReadableDatabase();
			cursor = db.query("Intercept", null, null, null, null, null, null);
			list = new ArrayList<Notice>();
			Notice notice;
			String key;
			while (cursor.moveToNext()) {
				key = cursor.getString(cursor.getColumnIndex("key"));
				notice = new Notice();
  				notice.setTitle(key);
				list.add(notice);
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
	 * Inserts one row per Notice, with recordId, title, content, createTime, status and sort going
	 * to id, key, id_code, createTime, status and type. Each insert opens and closes its own
	 * writable handle, and a failed insert is only printed, so the loop goes on and some rows may
	 * be stored while others are not.
	 */
	@Override
	public final void addAll(List list) {

		Notice notice;
		String sql;
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			 // A non-Notice element throws ClassCastException here, outside the try, which ends
			 // the loop with earlier rows already written.
			 notice = (Notice)iter.next();
			sql = "insert into Intercept(id,key,id_code,createTime,status,type)"
					+ " values(?,?,?,?,?,?)";
			Object[] args = new Object[] { notice.getRecordId(), notice.getTitle(), notice.getContent(),
					notice.getCreateTime(), notice.getStatus(), notice.getSort() };
			SQLiteDatabase database = null;
			try {
				database = dbHelper.getWritableDatabase();
				database.execSQL(sql, args);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (database != null) {
					database.close();
				}
			}
		}
	}

	/**
	 * True only when a row has this key and a type of 1. The type is passed as the string "1"
	 * because selection arguments are strings. Any error gives false.
	 */
	@Override
	public final boolean containsItem(String key) {
		
		SQLiteDatabase db = null;
		Cursor cursor = null;
		boolean bRet = false;
		try {
			db = dbHelper.getReadableDatabase();

			cursor = db.query("Intercept", new String[] { "id", "key" },
					"key=? and type=?", new String[] { key, 1 + "" }, null,
					null, null);
			// On a fresh cursor, moveToNext succeeds only if at least one row matched.
			if (cursor.moveToNext()){
				bRet = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}

			if (db != null)
				db.close();
		}
		return bRet;
	}

	/**
	 * Empties the table; returns false only when opening the database or running the delete
	 * throws.
	 */
	@Override
	public final boolean clearAll() {
		boolean bRet = true;
		SQLiteDatabase database = null;
		try {
			database = dbHelper.getWritableDatabase();
			database.execSQL("delete from Intercept");
		}catch(Exception e){
			e.printStackTrace();
			bRet = false;
		}finally{
			if (database != null) {
				database.close();
			}
		}

		return bRet;
	}

	/**
	 * Same check as containsItem but on key alone, so a row of any type counts.
	 */
	@Override
	public final boolean hasKey(String key) {

		SQLiteDatabase db = null;
		Cursor cursor = null;
		boolean bRet = false;
		try {
			db = dbHelper.getReadableDatabase();

			cursor = db.query("Intercept", null ,
					"key= ? ", new String[] { key }, null,
					null, null);
			if (cursor.moveToNext()){
				bRet = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}

			if (db != null)
				db.close();
		}
		return bRet;
	}

}
