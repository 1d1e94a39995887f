/*
 * Web view with a thin horizontal progress bar laid over its top edge. The constructor adds the
 * bar as a child and installs a ProgressWebChromeClient, which updates the bar, and a
 * ProgressWebViewClient. onScrollChanged moves the bar with the scroll offset so it stays at the
 * visible top.
 */
package org.cyvito.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {
	/**
	 * Package-private so that ProgressWebChromeClient can show, hide and update it.
	 */
	ProgressBar progressBar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		// Full width and 5 pixels tall, placed at 0,0 in the web view's content.
		AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 5, 0, 0);
		this.progressBar.setLayoutParams(layoutParams);
		this.addView(this.progressBar);
		setWebChromeClient(new ProgressWebChromeClient(this));
		setWebViewClient(new ProgressWebViewClient(this));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) this.progressBar
				.getLayoutParams();
		// Setting x and y to the new scroll offsets keeps the bar pinned; for example, after
		// scrolling down 300 pixels the bar sits at y=300 in the content.
		layoutParams.x = l;
		layoutParams.y = t;
		this.progressBar.setLayoutParams(layoutParams);
		super.onScrollChanged(l, t, oldl, oldt);
	}
}
