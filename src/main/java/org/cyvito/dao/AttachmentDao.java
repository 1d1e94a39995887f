package org.cyvito.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.cyvito.db2.DatabaseHelper;
import org.cyvito.model.ArticleInfo;
import org.cyvito.store.FileRepository;

/**
 * The media alarm's files in table alarm_info: path, type code, content, source id, time and the
 * "include in upload" flag.
 */
public final class AttachmentDao implements FileRepository {
	private DatabaseHelper dbHelper;

	public AttachmentDao(Context context) {
		dbHelper = new DatabaseHelper(context);
		// Older databases were upgraded without this table.
		dbHelper.getWritableDatabase().execSQL(DatabaseHelper.CREATE_ALARM_TABLE);
	}

	/** All rows in insertion order: code = time, url = path, subtitle = type, author = checked flag. */
	@Override
	public List getFiles() {
		List list = new ArrayList();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(DatabaseHelper.TABLE_ALARM, null, null, null, null, null, DatabaseHelper.ALARM_ID);
		while (cursor.moveToNext()) {
			ArticleInfo info = new ArticleInfo();
			info.setCode(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ALARM_TIME)));
			info.setUrl(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ALARM_PATH)));
			info.setSubtitle(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ALARM_TYPE)));
			info.setAuthor(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ALARM_CHECKED)));
			info.setSummary(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ALARM_CONTENT)));
			info.setRemark(cursor.getString(cursor.getColumnIndex(DatabaseHelper.SOURCE_ID)));
			list.add(info);
		}
		cursor.close();
		return list;
	}

	/** A new row, checked for upload. */
	@Override
	public boolean insertFile(String path, String type, String content, String sourceId) {
		ContentValues values = new ContentValues();
		values.put(DatabaseHelper.ALARM_PATH, path);
		values.put(DatabaseHelper.ALARM_TYPE, type);
		values.put(DatabaseHelper.ALARM_CONTENT, content);
		values.put(DatabaseHelper.SOURCE_ID, sourceId);
		values.put(DatabaseHelper.ALARM_TIME, DatabaseHelper.getCurrentTime());
		values.put(DatabaseHelper.ALARM_CHECKED, "true");
		return dbHelper.getWritableDatabase().insert(DatabaseHelper.TABLE_ALARM, null, values) != -1;
	}

	/** Writes the entry's checked flag back to its row. */
	@Override
	public void updateFile(ArticleInfo article) {
		ContentValues values = new ContentValues();
		values.put(DatabaseHelper.ALARM_CHECKED, article.getAuthor());
		dbHelper.getWritableDatabase().update(DatabaseHelper.TABLE_ALARM, values,
				DatabaseHelper.ALARM_PATH + "=?", new String[] { article.getUrl() });
	}

	@Override
	public void removeFile(String path) {
		dbHelper.getWritableDatabase().delete(DatabaseHelper.TABLE_ALARM, DatabaseHelper.ALARM_PATH + "=?",
				new String[] { path });
	}
}
