/*
 * Saves and looks up the files attached to clue reports. One DatabaseHelper is created per
 * instance and asked for a database on each call. Rows are found by clue id and come back in
 * ascending row id order.
 */
package org.cyvito.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.cyvito.db2.DatabaseHelper;
import org.cyvito.model.OrderInfo;
import org.cyvito.store.RecordRepository;

/**
 * The files of the clue reports in table clue_attachment: orderNo = clue id, amount = file type
 * (0 gallery image, 1 photo, 2 video), address = path, productName = name, quantity = size.
 */
public final class InterceptDao implements RecordRepository {
	private DatabaseHelper dbHelper;

	public InterceptDao(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	@Override
	public boolean addRecord(OrderInfo file) {
		ContentValues values = new ContentValues();
		values.put(DatabaseHelper.CLUE_ID, file.getOrderNo());
		values.put(DatabaseHelper.ATTACHMENT_NAME, file.getProductName());
		values.put(DatabaseHelper.ATTACHMENT_SIZE, file.getQuantity());
		values.put(DatabaseHelper.ATTACHMENT_TYPE, file.getAmount());
		values.put(DatabaseHelper.ATTACHMENT_PATH, file.getAddress());
		// The creation time comes from the clock at insert, not from the OrderInfo.
		values.put(DatabaseHelper.CLUE_CREATE_TIME, DatabaseHelper.getCurrentTime());
		// insert returns -1 when the row cannot be written, which becomes false here.
		return dbHelper.getWritableDatabase().insert(DatabaseHelper.TABLE_CLUE_ATTACHMENT, null, values) != -1;
	}

	/** The files of one clue, in the order they were added. */
	@Override
	public List findByClueId(String clueId) {
		List list = new ArrayList();
		// The clue id is bound as a query argument, and an unknown id gives an empty list.
		Cursor cursor = dbHelper.getReadableDatabase().query(DatabaseHelper.TABLE_CLUE_ATTACHMENT, null,
				DatabaseHelper.CLUE_ID + "=?", new String[] { clueId }, null, null, DatabaseHelper.ROW_ID);
		while (cursor.moveToNext()) {
			OrderInfo file = new OrderInfo();
			// Taken from the argument rather than from the row, since the query already matched on
			// it.
			file.setOrderNo(clueId);
			file.setProductName(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ATTACHMENT_NAME)));
			// Size and type are read as ints, the same numeric types addRecord wrote from
			// getQuantity and getAmount.
			file.setQuantity(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.ATTACHMENT_SIZE)));
			file.setAmount(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.ATTACHMENT_TYPE)));
			file.setAddress(cursor.getString(cursor.getColumnIndex(DatabaseHelper.ATTACHMENT_PATH)));
			list.add(file);
		}
		cursor.close();
		return list;
	}
}
