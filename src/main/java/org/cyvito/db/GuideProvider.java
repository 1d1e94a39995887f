/*
 * Exposes the info table through a content provider backed by GuideDbHelper, which onCreate
 * creates and each call opens on demand. The static matcher sorts incoming URIs. query and update
 * accept only the whole-table URI, delete accepts the table or a single id, and insert accepts
 * only the table and returns the new row's URI. applyBatch wraps a batch in one transaction and
 * then notifies observers of the first operation's URI.
 */
package org.cyvito.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves the single "info" table under authority org.cyvito. "info" matches the whole table and
 * "info/#" matches one row by numeric id.
 */
public class GuideProvider extends ContentProvider {

	private static final int INFOS = 1;
	private static final int INFOS_ID = 2;

	private static final UriMatcher uriMatcher;
	/**
	 * Maps each contract column to itself. A null projection therefore selects all four columns,
	 * and the query builder rejects plain column names outside the map.
	 */
	private static HashMap projectionMap;

	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("org.cyvito", "info", INFOS);
		uriMatcher.addURI("org.cyvito", "info/#", INFOS_ID);

		projectionMap = new HashMap();
		for (int i = 0; i < GuideContract.columns.length; i++) {
			projectionMap.put(GuideContract.columns[i],
					GuideContract.columns[i]);
		}
	}

	private GuideDbHelper dbHelper;
	@Override
	public ContentProviderResult[] applyBatch(
			ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
		ContentProviderResult[] result = null;

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Uri uri = null;
		// Only the first operation's URI is kept for notification. A null or empty batch leaves it
		// null, so no change is sent.
		if ((operations != null) && (operations.size() > 0))
			uri = operations.get(0).getUri();
		db.beginTransaction();
		try {
			// run the whole batch inside a single transaction
			result = super.applyBatch(operations);
			db.setTransactionSuccessful();
			Log.d("GuideProvider", "applyBatch() Transaction Successful");

			return result;

		} catch (OperationApplicationException e) {
			Log.d("GuideProvider", "applyBatch() Transaction fail");
			e.printStackTrace();
			// setTransactionSuccessful was skipped, so endTransaction rolls back; the caller gets
			// the exception.
			throw e;
		} finally {
			// This block runs after both success and failure, so observers are notified even when
			// the batch was rolled back.
			db.endTransaction();
			if (uri != null)
				getContext().getContentResolver().notifyChange(uri, null);
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		int rows = 0;
		switch (uriMatcher.match(uri)) {
		case INFOS:
			rows = db.delete("info", selection, selectionArgs);
			break;

		case INFOS_ID:
			// Segment 1 is the run of digits matched by "#". For example, info/7 gives the where
			// clause "_id = 7", and any extra selection is ANDed on in parentheses.
			String id = uri.getPathSegments().get(1);
			String where = GuideContract._ID + " = " + id;
			if (!TextUtils.isEmpty(selection)) {
				where += " AND " + "( " + selection + " ) ";
			}
			rows = db.delete("info", where, selectionArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI :" + uri);
		}
		return rows;
	}

	@Override
	public String getType(Uri uri) {
		String type = null;
		switch (uriMatcher.match(uri)) {
		case INFOS:
			type = "vnd.android.cursor.dir/org.cyvito.info";
			break;

		case INFOS_ID:
			type = "vnd.android.cursor.item/org.cyvito.info";
			break;

		default:
			throw new IllegalArgumentException("Unknown URI :" + uri);
		}
		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		// Validate the requested uri
		if (uriMatcher.match(uri) != GuideProvider.INFOS) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		ContentValues values;
		if (initialValues != null) {
			// Copying leaves the caller's ContentValues untouched.
			values = new ContentValues(initialValues);
		} else {
			values = new ContentValues();
		}
		long rowId = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (uriMatcher.match(uri)) {
		case INFOS:
			rowId = db.insert("info", null,
					values);
			break;
		default:
			break;
		}
		// If the insert succeeded, the row ID exists.
		if (rowId > 0) {

			return ContentUris.withAppendedId(uri, rowId);
		}
		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public boolean onCreate() {
		dbHelper = new GuideDbHelper(getContext());
		Log.d("GuideProvider", "GuideProvider create");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		// Only the whole-table URI is served here. An info/# URI throws.
		switch (uriMatcher.match(uri)) {
		case INFOS:
			qb.setTables("info");
			qb.setProjectionMap(projectionMap);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI :" + uri);

		}

		String orderBy;
		// With no sort order given, rows come back in ascending _id order.
		if (TextUtils.isEmpty(sortOrder)) {
			orderBy = "_id ASC";
		} else {
			orderBy = sortOrder;
		}

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = qb.query(db, projection, selection, selectionArgs, null,
				null, orderBy);
		// Ties the cursor to the request URI, so that a notifyChange on that URI, such as the one
		// in applyBatch, reaches its observers.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {

		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int rows = 0;

		// Single-row URIs are rejected here, so callers update by selection on the table URI.
		switch (uriMatcher.match(uri)) {
		case INFOS:
			rows = db.update("info", values, selection,
					selectionArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI :" + uri);
		}

		return rows;
	}

}
