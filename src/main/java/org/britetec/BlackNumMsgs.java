/*
 * Shows intercepted messages and offers to move one into the system inbox. The list, its adapter
 * and the click listener are rebuilt on every resume from CallRecordStore.getInterceptNotes. A tap
 * opens a confirmation dialog whose listener receives the tapped entry and its position. The
 * static helpers take the activity as a parameter, so they can be called from outside an instance.
 */
package org.britetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.cyvito.callui.CallRecordStore;
import org.cyvito.model.MemberInfo;

public class BlackNumMsgs extends Activity implements AdapterView.OnItemClickListener {
	private ListView listView;
	private Context context;
	private ContentResolver resolver;
	private Uri uri;
	CallRecordStore provider;
	List messages;
	org.cyvito.adapter.BlackMsgAdapter adapter;
	/**
	 * onResume parses the same URI again into the instance field uri.
	 */
	public static Uri inboxUri = Uri.parse("content://sms/inbox");
	private String tag = "BlackNumMsgs";

	/**
	 * Removes every '-', ' ' and ':' so that a "yyyy-MM-dd HH:mm:ss" string becomes the 14 digits
	 * the pattern expects. If parsing fails, the stack trace is printed and the Calendar keeps its
	 * current time, so the method returns the current moment instead of throwing. A null string
	 * throws a NullPointerException at the first replaceAll.
	 */
	static long toMillis(String dateString) {
		dateString = dateString.replaceAll("-", "");
		dateString = dateString.replaceAll(" ", "");
		dateString = dateString.replaceAll(":", "");
		Calendar c = Calendar.getInstance();
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
			c.setTime(formatter.parse(dateString));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		System.out.println("时间转化后的毫秒数为：" + c.getTimeInMillis());
		return c.getTimeInMillis();
	}

	// 将短信写入系统收件箱（未读）
	static void insertToInbox(BlackNumMsgs msgs, String address, String body, String date) {
		ContentValues values = new ContentValues();
		values.put("address", address);
		values.put("body", body);
		// date must have the shape toMillis accepts; otherwise the stored time is the moment of
		// insertion.
		values.put("date", Long.valueOf(toMillis(date)));
		values.put("read", Integer.valueOf(0));
		values.put("type", Integer.valueOf(1));
		// Writes through the given activity's content resolver into inboxUri, so msgs must be a
		// live activity.
		msgs.getContentResolver().insert(inboxUri, values);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.black_msg_list);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Log.d(tag, "--------------------------------------------------BlackNumMsgs onclick");
		
		// messages holds MemberInfo entries and is filled only in onResume, so the tapped position
		// indexes it directly.
		MemberInfo member = (MemberInfo)messages.get(position);
		new AlertDialog.Builder(BlackNumMsgs.this)
		.setTitle("提示")
		.setMessage("确定移入系统收信箱？")
		.setPositiveButton("确定", new DeleteMessageConfirmListener(this,member,position))
		.setNegativeButton("取消", new DismissOnClickListener(this)).show();
		
		
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		context = this;
		resolver = context.getContentResolver();
		uri = Uri.parse("content://sms/inbox");
		provider = new CallRecordStore(context, resolver);
		// Reloading here means an entry handled through the dialog is no longer listed the next
		// time the screen resumes, provided the store no longer returns it.
		messages = provider.getInterceptNotes();

		listView = (ListView) findViewById(R.id.lv_black_msg_list);
		adapter = new org.cyvito.adapter.BlackMsgAdapter(this, messages);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	
}
