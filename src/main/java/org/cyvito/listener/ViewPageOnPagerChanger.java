/*
 * Slides a tab cursor and recolours the tab labels when a ViewPager settles on a page. Each tab is
 * offset pixels wide, so page i sits at i * offset. current remembers the last page, so the next
 * slide starts where the cursor was left.
 */
package org.cyvito.listener;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.britetec.R;

/**
 * On a page change it slides the cursor under the chosen tab (one tab is offset pixels wide) and
 * colours that tab quick_title2, the others quick_title1.
 */
public class ViewPageOnPagerChanger implements ViewPager.OnPageChangeListener {
	private final Context context;
	private final int offset;
	private final ImageView cursor;
	private final List tabViews;
	private final Handler handler;
	private int current = 0;

	public ViewPageOnPagerChanger(Context context, int offset, ImageView cursor, List tabViews, Handler handler) {
		this.context = context;
		this.offset = offset;
		this.cursor = cursor;
		this.tabViews = tabViews;
		this.handler = handler;
	}

	@Override
	public void onPageSelected(int index) {
		// Moves from the old tab's x to the new one's. With offset 120, going from page 0 to page
		// 2 slides from 0 to 240 px.
		TranslateAnimation animation = new TranslateAnimation(current * offset, index * offset, 0, 0);
		// Keeps the cursor at its end position after the animation; without it the cursor would
		// jump back to its laid-out place.
		animation.setFillAfter(true);
		animation.setDuration(300);
		cursor.startAnimation(animation);
		current = index;
		// Every entry of tabViews must be a TextView. The selected page gets quick_title2 and all
		// others get quick_title1.
		for (int i = 0; i < tabViews.size(); i++) {
			((TextView) tabViews.get(i)).setTextColor(context.getResources().getColor(
					i == index ? R.color.quick_title2 : R.color.quick_title1));
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
