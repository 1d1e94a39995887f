package org.cyvito.callui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.cyvito.db2.DatabaseHelper;
import org.cyvito.model.MemberInfo;
import org.cyvito.model.UserInfo;

/**
 * Reads the InterceptNote table: the blocked calls grouped by number and the blocked SMS. Rows are
 * written through InterceptNoteDaoImpl with itype TYPE_CALL or TYPE_SMS and itime
 * "yyyy-MM-dd HH:mm:ss".
 */
public class CallRecordStore {
	public static final String TYPE_CALL = "call";
	public static final String TYPE_SMS = "sms";
	public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private final DatabaseHelper dbHelper;

	public CallRecordStore(Context context, ContentResolver resolver) {
		dbHelper = new DatabaseHelper(context);
	}

	/** One UserInfo a number: phone = number, email = call count, nickname = epoch ms of the last call. */
	public List getCallRecords() {
		List list = new ArrayList();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select inum, count(*), max(itime) from InterceptNote where itype=?"
				+ " group by inum order by max(itime) desc", new String[] { TYPE_CALL });
		try {
			while (cursor.moveToNext()) {
				UserInfo info = new UserInfo();
				info.setPhone(cursor.getString(0));
				info.setEmail(String.valueOf(cursor.getInt(1)));
				info.setNickname(String.valueOf(new SimpleDateFormat(TIME_FORMAT).parse(cursor.getString(2)).getTime()));
				list.add(info);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			db.close();
		}
		return list;
	}

	/** One MemberInfo a blocked SMS, newest first: cardNo = sender, mobile = time, nickname = body. */
	public List getInterceptNotes() {
		List list = new ArrayList();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select inum, itime, InterceptMsg from InterceptNote where itype=? order by id desc",
				new String[] { TYPE_SMS });
		while (cursor.moveToNext()) {
			MemberInfo info = new MemberInfo();
			info.setCardNo(cursor.getString(0));
			info.setMobile(cursor.getString(1));
			info.setNickname(cursor.getString(2));
			list.add(info);
		}
		cursor.close();
		db.close();
		return list;
	}

	/** Deletes one blocked SMS with this sender, time and body. */
	public void removeInterceptNote(MemberInfo note) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from InterceptNote where id=(select id from InterceptNote where itype=? and inum=?"
				+ " and itime=? and InterceptMsg=? limit 1)",
				new Object[] { TYPE_SMS, note.getCardNo(), note.getMobile(), note.getNickname() });
		db.close();
	}
}
