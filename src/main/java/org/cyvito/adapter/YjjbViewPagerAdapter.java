/*
 * Pages a fixed list of prebuilt views using the older View-container callbacks: each page view is
 * added when instantiated, returned as its own key, and removed by position when destroyed. The
 * update hooks do nothing and saveState returns null, so no pager state is saved or restored.
 */
package org.cyvito.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 使用于一键举报viewPage
 *
 */
public class YjjbViewPagerAdapter extends PagerAdapter {
	private List pages;

	public YjjbViewPagerAdapter(List pages) {
		this.pages = pages;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewGroup)container).removeView((View) pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewGroup)container).addView((View) pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
