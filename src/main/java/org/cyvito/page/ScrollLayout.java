/*
 * A horizontal pager that measures every child with its own specs and lays out the visible ones
 * end to end. Drags scroll the content. On lift, a Scroller animates the scroll to the nearest
 * child, and computeScroll advances that animation on each redraw. onInterceptTouchEvent claims a
 * gesture only after it moves past the touch slop, so taps still reach the children.
 */
package org.cyvito.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/** Lays its children side by side, one screen wide each, and pages between them by swiping. */
public class ScrollLayout extends ViewGroup {

	private final Scroller scroller;
	private final int touchSlop;
	private ScrollStateListener scrollListener;
	private float lastX;
	private float downX;
	private boolean dragging;

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setScrollListener(ScrollStateListener listener) {
		scrollListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
				left += child.getMeasuredWidth();
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = lastX = ev.getX();
			// A new gesture starts unclaimed; it is claimed later only by a horizontal move past
			// the slop measured from downX.
			dragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
			dragging = true;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch stops a running snap, so the finger takes over from the current scroll
			// position.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger right (x grows) scrolls the content left. lastX is updated on each
			// move, so each delta covers only the latest step.
			scrollBy((int) (lastX - ev.getX()), 0);
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Adds half a width before dividing, so the nearest page wins: with width 480 and
			// scrollX 300, (300 + 240) / 480 gives 1. Math.max keeps a zero width from dividing by
			// zero.
			snapToScreen((getScrollX() + getWidth() / 2) / Math.max(getWidth(), 1));
			break;
		}
		return true;
	}

	private void snapToScreen(int screen) {
		// Clamps the page to 0..childCount-1, so a drag past either end springs back to the first
		// or last child.
		int page = Math.max(0, Math.min(screen, getChildCount() - 1));
		int dx = page * getWidth() - getScrollX();
		// The duration in milliseconds equals the distance in pixels, so a 240 px snap takes 240
		// ms.
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx));
		invalidate();
	}

	@Override
	public void computeScroll() {
		// Returns true while a snap runs. scrollTo followed by postInvalidate keeps computeScroll
		// being called until the Scroller finishes.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
}
