/*
 * Attaches a scroll listener to the alarm screen's scroll layout. Call bindScrollLayout after the
 * layout's pages are added, because the page count is captured only at binding time.
 */
package org.britetec;

import org.cyvito.page.ScrollLayout;

final class ScrollPageBinder {

	final AlarmActivity activity;
	private int childCount;
	
	ScrollPageBinder(final AlarmActivity alarmActivity) {
		activity = alarmActivity;
	}

	public final void bindScrollLayout(final ScrollLayout scrollLayout) {
		// 获得滚动内容的页面数量
		childCount = scrollLayout.getChildCount();
		// 绑定界面滚动侦听器
		scrollLayout.setScrollListener(new ScrollBinderListener(this));
	}
}
