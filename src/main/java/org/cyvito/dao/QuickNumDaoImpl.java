/*
 * Copies loaded PathNode entries into the SQLite table quick_num, one insert per entry, storing
 * label as display_name, key as number and value as sort_key.
 */
package org.cyvito.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;
import java.util.List;

import org.cyvito.store.LoadListener;
import org.cyvito.db2.DatabaseHelper;
import org.cyvito.model.PathNode;

public final class QuickNumDaoImpl implements LoadListener {
	public QuickNumDaoImpl(Context context) {
		this.context = context;
	}

	private Context context;

	/**
	 * Entries are inserted in list order; the result of insertQuickNum is ignored, so a failed
	 * insert does not stop the rest.
	 */
	@Override
	public final void onLoaded(List contacts) {
		Iterator iterator = contacts.iterator();
		while (true) {
			if (!iterator.hasNext()) {
				return;
			}
			PathNode contact = (PathNode) iterator.next();
			insertQuickNum(contact);
		}
	}

	/**
	 * Opens and closes its own connection per call; returns true when insert gives a row id, and
	 * false when it returns -1 or an exception is caught.
	 */
	private boolean insertQuickNum(PathNode contact) {
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase db = null;
		boolean result = false;
		try {
			db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("display_name", contact.getLabel());
			values.put("number", contact.getKey());
			values.put("sort_key", contact.getValue());
			long rowId = db.insert("quick_num", null, values);
			if (rowId >= 0) {
				result = true;
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return result;
	}
}
