/*
 * Serves a fixed list of prebuilt page views: instantiateItem adds the view at the position and
 * returns that same view as the page key, so isViewFromObject is an identity check and destroyItem
 * removes the view by position.
 */
package org.cyvito.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List pages;

	//定义透传进来的list
	public ViewPagerAdapter(List pages) {
		this.pages = pages;
	}

	// 删除一个View
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)this.pages.get(position));
	}

	// 获得View的数量
	@Override
	public int getCount() {
		return pages.size();
	}

	//初始View
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView((View)pages.get(position), 0);
		return pages.get(position);
	}

	//判断是否由对象生成界面
	@Override
	public boolean isViewFromObject(View view, Object object) {	
	return (view==object);
	}

}
