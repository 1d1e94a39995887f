/*
 * Switches the number list between search mode and full mode as the query changes. Non-empty text
 * runs search, binds searchAdapter filled with searchResults and shows the clear button. Empty
 * text rebinds numberAdapter to allNumbers and hides the button. The before and after callbacks
 * only log.
 */
package org.britetec;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

final class QuickNumSearchTextWatcher implements TextWatcher {
	final QuickNumSearchActivity activity;

	QuickNumSearchTextWatcher(QuickNumSearchActivity activity) {
		super();
		this.activity = activity;
	}

	public void afterTextChanged(Editable editable) {
		Log.d("BlackNum", "afterTextChanged");
	}

	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
		Log.d("BlackNum", "beforeTextChanged start=" + start);
	}

	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// Each keystroke reruns search on the whole current text; for example, typing "13"
		// searches for "1" and then for "13".
		if (text.length() != 0) {
			this.activity.clearButton.setVisibility(View.VISIBLE);
			this.activity.search(text.toString());
			this.activity.numberAdapter.filtered = true;
			// searchResults is read after search has run, so the adapter receives the list that
			// this query produced.
			this.activity.searchAdapter.results = this.activity.searchResults;
			this.activity.numberList.setAdapter(this.activity.searchAdapter);
			this.activity.refreshList();
			this.activity.searchAdapter.notifyDataSetChanged();
			this.activity.numberList.invalidate();
			// isSearching tracks which adapter is bound: true while searchAdapter shows results,
			// false once numberAdapter is restored.
			this.activity.isSearching = true;
		}
		else {
			this.activity.clearButton.setVisibility(View.GONE);
			this.activity.numberAdapter.numbers = this.activity.allNumbers;
			this.activity.numberList.setAdapter(this.activity.numberAdapter);
			this.activity.numberAdapter.filtered = false;
			this.activity.refreshList();
			this.activity.isSearching = false;
		}
	}
}
