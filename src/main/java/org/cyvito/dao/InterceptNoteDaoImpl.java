/*
 * Records each Address passed to onResult as one InterceptNote row, using a parameterized insert
 * on a writable handle that is closed in finally. Fields go to columns by position: city to inum,
 * postal code to TelCall, district text to itime, street to itype and province to InterceptMsg.
 * Failures are printed and not passed back to the caller.
 */
package org.cyvito.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.cyvito.db2.DatabaseHelper;
import org.cyvito.model.Address;
import org.cyvito.store.ResultListener;

public final class InterceptNoteDaoImpl implements ResultListener {
	private final String TAG = "InterceptNoteDaoImpl";
	/**
	 * Reopened and closed on every onResult call, so no connection stays open between calls.
	 */
	private SQLiteDatabase database = null;
	private DatabaseHelper dbHelper;

	public InterceptNoteDaoImpl(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	@Override
	public final void onResult(Address address) {
		try {
			database = dbHelper.getWritableDatabase();
			String sql = "insert into InterceptNote(inum,TelCall,itime,itype,InterceptMsg)"
					+ " values(?, ?, ?, ?, ?)";
			// A null district makes toString throw; the catch below prints it and no row is
			// written.
			Object[] args = new Object[] {
					address.getCity(),
					address.getPostalCode(),
					address.getDistrict().toString(),
					address.getStreet(),
					address.getProvince() };
			Log.d(TAG, sql);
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
