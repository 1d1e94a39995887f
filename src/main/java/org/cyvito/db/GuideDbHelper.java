/*
 * Builds the local info table on first open by copying a database packaged in the app's assets to
 * a side file and reading its rows in. onCreate creates the table, deletes any earlier copy, calls
 * copyDatabase to write the asset to guide_copy.db, then calls importCopiedData to insert each row
 * of that file's info table into the new database. The helper is at version 1. onUpgrade accepts
 * only a target of 1, drops the table and rebuilds it through onCreate.
 */
package org.cyvito.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class GuideDbHelper extends SQLiteOpenHelper {

	private Context context = null;

	/**
	 * The context is kept so that onCreate can reach the assets and the database paths.
	 */
	public GuideDbHelper(Context context) {
		super(context, "guide.db", null, 1);
		this.context = context;
	}

	/**
	 * Streams the asset in 1 KB chunks until read returns 0 or -1, then flushes and closes both
	 * streams. FileOutputStream truncates any file already at the target path.
	 */
	private void copyDatabase() throws IOException {
		Log.d("GuideDBOpenHelper", "copyDataBase");
		InputStream input = context.getAssets().open("guide.db");

		String targetDB = context.getDatabasePath("guide_copy.db").getPath();
		OutputStream output = new FileOutputStream(targetDB);

		byte[] buffer = new byte[1024];
		while (true) {
			int i = input.read(buffer);
			if (i <= 0) {
				output.flush();
				output.close();
				input.close();
				break;
			}
			output.write(buffer, 0, i);

		}
	}

	/**
	 * Copies name, type and uri from each source row but not _id, so the target's integer primary
	 * key assigns new ids. One ContentValues is reused for every row, and each put replaces the
	 * previous row's value for that key.
	 */
	private void importCopiedData(SQLiteDatabase targetDB) {
		SQLiteDatabase searchDB = SQLiteDatabase.openDatabase(
				context.getDatabasePath("guide_copy.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = searchDB.rawQuery("select * from info", null);
		ContentValues contentValues = new ContentValues();
		while (cursor.moveToNext()) {
			contentValues.put(
					"name",
					cursor.getString(cursor
							.getColumnIndex("name")));
			contentValues.put("type", cursor.getString(cursor
					.getColumnIndex("type")));
			contentValues.put("uri", cursor.getString(cursor
					.getColumnIndex("uri")));
			targetDB.insert("info", null, contentValues);
		}

		cursor.close();
		searchDB.close();
	}

	@Override
	public final void onCreate(SQLiteDatabase database) {
		String table = null;
		if ("info".equals("info")) {
			table = "CREATE TABLE IF NOT EXISTS " + "info" + "(" + "_id"
					+ " integer primary key," + "name" + " varchar,"
					+ "type" + " varchar," + "uri"
					+ " varchar)";
		}
		database.execSQL(table);
		Log.i("GuideDBOpenHelper", table);
		// A copy left by an earlier run is deleted first. If the delete fails, nothing is copied
		// or imported and the new table stays empty.
		String copyPath = context.getDatabasePath("guide_copy.db").getPath();
		File file = new File(copyPath);
		boolean deleteFailed = false;
		if (file.exists()) {
			deleteFailed = !file.delete();
		}

		if (deleteFailed) {
			Log.e("GuideDBOpenHelper", "delete copy file failed!");

		} else {
			try {
				this.copyDatabase();
			} catch (IOException e) {
				// An I/O failure is rethrown as an Error, so onCreate stops before
				// importCopiedData runs.
				throw new Error("Error copying database");
			}
			importCopiedData(database);
			Log.i("GuideDBOpenHelper", "copy data 2 db success!");
		}

	}

	@Override
	public final void onUpgrade(SQLiteDatabase database,
			int oldVersion, int newVersion) {
		// Any newVersion other than 1 throws, and so does a move from a higher oldVersion. For
		// example, oldVersion 2 with newVersion 1 fails the second check.
		if (newVersion != 1) {
			Log.e("GuideDBOpenHelper", "Illegal update request. Got "
					+ newVersion + ", expected " + 1);
			throw new IllegalArgumentException();
		}
		if (oldVersion > newVersion) {
			Log.e("GuideDBOpenHelper",
					"Illegal update request: can't downgrade from " + oldVersion
							+ " to " + newVersion
							+ ". Did you forget to wipe data?");
			throw new IllegalArgumentException();
		}
		Log.i("GuideDBOpenHelper", "Upgrading media database from version "
				+ oldVersion + " to " + newVersion
				+ ", which will destroy all old data");
		// Dropping the table first lets the CREATE TABLE IF NOT EXISTS in onCreate build a fresh
		// table and reimport the asset rows. Existing rows are lost.
		database.execSQL("DROP TABLE IF EXISTS info");
		onCreate(database);
	}

}
