/*
 * Hides the soft keyboard each time the number list's scroll state changes, using the scrolled
 * view's window token; scroll position updates are ignored.
 */
package org.britetec;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

final class QuickNumSearchScrollListener implements AbsListView.OnScrollListener {
	final QuickNumSearchActivity activity;

	QuickNumSearchScrollListener(QuickNumSearchActivity activity) {
		super();
		this.activity = activity;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/**
	 * HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with a forced request, so only a
	 * normally shown keyboard is closed.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
