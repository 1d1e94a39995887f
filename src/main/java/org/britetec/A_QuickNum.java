/*
 * Hosts four contact lists as swipeable pages, with a row of tab labels and a sliding cursor image
 * under them. onCreate starts the same contact activity four times through the local activity
 * manager, each time with a different action, and adds each window's decor view to views in tab
 * order. YjjbViewPagerAdapter pages through that list. Tab clicks go through clickTab, which moves
 * the pager and recolours the labels. Swipes go to ViewPageOnPagerChanger, which receives the
 * cursor, its offset, the tab list and the handler. views and tabViews must keep the same order,
 * so that index n means the same category in both.
 */
package org.britetec;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.cyvito.adapter.YjjbViewPagerAdapter;
import org.cyvito.listener.ViewPageOnPagerChanger;

public class A_QuickNum extends ActivityGroup implements
		android.view.View.OnClickListener {
	private ViewPager pager;
	private TextView policeTab;
	private TextView trafficTab;
	private TextView linkTab;
	private TextView publicTab;
	/**
	 * Indicator under the tab row, sized in onCreate to one quarter of the screen width.
	 */
	private ImageView cursor;
	/**
	 * Set in onCreate to cursorWidth, the width of one tab, and passed to the page-change
	 * listener.
	 */
	private int cursorOffset = 0;
	private int cursorWidth;
	private Button backButton;

	private View policeView;
	private View trafficView;
	private View linkView;
	private View publicView;
	/**
	 * Page views in tab order: police, traffic, link, public.
	 */
	private List views;
	private List tabViews;

	private YjjbViewPagerAdapter pagerAdapter;
	private Context context;
	/**
	 * Handed to the page-change listener. QuickNumHandler is built with this activity.
	 */
	private Handler handler = new QuickNumHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_quick_number);
		context = this;
		views = new ArrayList();
		tabViews = new ArrayList();
		backButton = (Button) findViewById(R.id.a_btn_back);
		pager = (ViewPager) findViewById(R.id.a_vpg_quick_number);
		policeTab = (TextView) findViewById(R.id.a_tv_police_department);
		trafficTab = (TextView) findViewById(R.id.a_tv_traffic_police);
		linkTab = (TextView) findViewById(R.id.a_tv_link_department);
		publicTab = (TextView) findViewById(R.id.a_tv_public_service);
		cursor = (ImageView) findViewById(R.id.a_img_cursor);

		backButton.setOnClickListener(this);
		policeTab.setOnClickListener(this);
		trafficTab.setOnClickListener(this);
		linkTab.setOnClickListener(this);
		publicTab.setOnClickListener(this);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Four tabs share the screen width. For example, a 1080-pixel screen gives a 270-pixel
		// cursor, and integer division drops any remainder.
		cursorWidth = dm.widthPixels / 4;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				cursorWidth, LinearLayout.LayoutParams.FILL_PARENT);
		cursor.setLayoutParams(params);

		// The image matrix shifts the cursor's drawable right by one tab width inside the cursor
		// view.
		cursorOffset = cursorWidth;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursor.setImageMatrix(matrix);

		tabViews.add(policeTab);
		tabViews.add(trafficTab);
		tabViews.add(linkTab);
		tabViews.add(publicTab);

		LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.FILL_PARENT,
				android.widget.LinearLayout.LayoutParams.FILL_PARENT);
		// Each id names a separate activity instance inside this group, and the window's decor
		// view becomes the page. With FLAG_ACTIVITY_SINGLE_TOP, starting the same id again reuses
		// the running instance.
		policeView = getLocalActivityManager()
				.startActivity(
						"police",
						new Intent("android.intent.action.A_QuickPoliceContact")
								.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
				.getDecorView();
		// Pages fill the pager in both directions.
		policeView.setLayoutParams(pageParams);
		views.add(policeView);
		trafficView = getLocalActivityManager()
				.startActivity(
						"traffic",
						new Intent("android.intent.action.A_QuickTrafficContact")
								.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
				.getDecorView();
		trafficView.setLayoutParams(pageParams);
		views.add(trafficView);
		linkView = getLocalActivityManager()
				.startActivity(
						"link",
						new Intent("android.intent.action.A_QuickLinkContact")
								.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
				.getDecorView();
		linkView.setLayoutParams(pageParams);
		views.add(linkView);
		publicView = getLocalActivityManager()
				.startActivity(
						"public",
						new Intent("android.intent.action.A_QuickPublicContact")
								.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
				.getDecorView();
		publicView.setLayoutParams(pageParams);
		views.add(publicView);
		pagerAdapter = new YjjbViewPagerAdapter(views);
		pager.setAdapter(pagerAdapter);
		// Page 0 is the police list. The labels keep their layout colours until clickTab runs or a
		// page change is handled.
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new ViewPageOnPagerChanger(this,
				cursorOffset, cursor, tabViews, handler));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back button closes the whole group.
		case R.id.a_btn_back:
			finish();
			break;
		case R.id.a_tv_police_department:
			clickTab(0);
			break;
		case R.id.a_tv_traffic_police:
			clickTab(1);
			break;
		case R.id.a_tv_link_department:
			clickTab(2);
			break;
		case R.id.a_tv_public_service:
			clickTab(3);
			break;
		case R.id.yjjb_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows page index, colours that tab with quick_title2 and colours every other tab with
	 * quick_title1. index must be 0 to 3 to match both lists.
	 */
	private void clickTab(int index) {
		pager.setCurrentItem(index);
		for (int i = 0; i < tabViews.size(); i++) {
			if (i == index) {
				((TextView) tabViews.get(i)).setTextColor(getResources()
						.getColor(R.color.quick_title2));
			} else {
				((TextView) tabViews.get(i)).setTextColor(getResources()
						.getColor(R.color.quick_title1));
			}
		}
	}
}
