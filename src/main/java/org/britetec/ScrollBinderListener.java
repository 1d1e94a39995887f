/*
 * Scroll listener created by ScrollPageBinder that keeps a reference back to its binder.
 */
package org.britetec;

import org.cyvito.page.ScrollStateListener;

final class ScrollBinderListener implements
		ScrollStateListener {
	final ScrollPageBinder binder;

	ScrollBinderListener(ScrollPageBinder scrollPageBinder) {
		binder = scrollPageBinder;
	}
}
