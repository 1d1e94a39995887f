/*
 * Shows each value of the cursor's "type" column in a simple_list_item_1 row. A tap opens
 * BsznSearchActivity with that value as "type". The cursor is moved per position on demand and is
 * closed only by closeCursor.
 */
package org.britetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The guide's types, one a row, from a cursor with the single column "type" (no _id, so not a
 * CursorAdapter). A tapped type opens BsznSearchActivity with its entries.
 */
final class BsznIndexAdapter extends BaseAdapter {
	private final Context context;
	private final Activity activity;
	private final Cursor cursor;

	BsznIndexAdapter(Context context, Activity activity, Cursor cursor) {
		this.context = context;
		this.activity = activity;
		this.cursor = cursor;
	}

	@Override
	public int getCount() {
		// A null cursor gives an empty list.
		return cursor == null ? 0 : cursor.getCount();
	}

	@Override
	public Object getItem(int position) {
		// Moves the shared cursor, so any other reader finds it at this position afterwards.
		cursor.moveToPosition(position);
		return cursor.getString(cursor.getColumnIndex("type"));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		// Final, so the click listener below keeps this row's value after the cursor moves on.
		final String type = (String) getItem(position);
		((TextView) convertView).setText(type);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, BsznSearchActivity.class).putExtra("type", type));
			}
		});
		return convertView;
	}

	/**
	 * Safe to call twice or with no cursor; the checks skip closed or null cursors.
	 */
	void closeCursor() {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}
}
