/*
 * Binds each row's "name" and "uri" into a simple_list_item_1 view; a tap opens WebActivity with
 * "title" and "uri". As a CursorAdapter it also needs an _id column, and closeCursor closes
 * whichever cursor it currently holds.
 */
package org.britetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/** The guide's entries by name; a tapped entry opens its page in WebActivity. */
final class BsznSearchAdapter extends CursorAdapter {
	private final Activity activity;

	BsznSearchAdapter(Context context, Activity activity, Cursor cursor) {
		// Flags 0 register no content observer, so the list does not refresh when the underlying
		// data changes.
		super(context, cursor, 0);
		this.activity = activity;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Both values are read while the cursor sits on this row, so the listener keeps them for
		// that row.
		final String name = cursor.getString(cursor.getColumnIndex("name"));
		final String uri = cursor.getString(cursor.getColumnIndex("uri"));
		((TextView) view).setText(name);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, WebActivity.class).putExtra("title", name).putExtra("uri", uri));
			}
		});
	}

	void closeCursor() {
		Cursor cursor = getCursor();
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}
}
