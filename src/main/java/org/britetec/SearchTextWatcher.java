/*
 * Filters the list on every edit of the search field. The trimmed text is passed to loadSchedules,
 * and refreshDisplayList then redraws the list on the UI thread.
 */
package org.britetec;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Filters the point or type list as the user types. */
final class SearchTextWatcher implements TextWatcher {
	final ScheduleSelectActivity activity;

	SearchTextWatcher(ScheduleSelectActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// Whitespace alone trims to "", so searchMode goes false and the clear icon hides.
		// loadSchedules("") then gives the same list as the first load.
		String filter = text.toString().trim();
		activity.searchMode = filter.length() != 0;
		activity.cleanImage.setVisibility(activity.searchMode ? View.VISIBLE : View.GONE);
		activity.loadSchedules(filter);
		activity.refreshDisplayList();
	}
}
