/*
 * List view meant to sit inside another scrolling container. On a touch down it asks its parent
 * not to intercept the gesture, so the list receives the drag, and on up or cancel it hands
 * interception back. onMeasure can cap the height at fixedHeight.
 */
package org.cyvito.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class InnerListView extends ListView {
	/**
	 * A negative value means no cap, so onMeasure passes the parent's height spec through
	 * unchanged.
	 */
	private int fixedHeight = -1;

	public InnerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void setParentTouchIntercept(boolean allowIntercept) {
		// Inverts the flag because the parent method takes "disallow": passing false here sends
		// true.
		getParent().requestDisallowInterceptTouchEvent(!allowIntercept);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setParentTouchIntercept(false);
			break;
			
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setParentTouchIntercept(true);
			break;
			
		default:
		}
		
		// Only the parent's interception changes here; the list's own decision is left to
		// ListView.
		return super.onInterceptTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST: height is capped at fixedHeight
		if (this.fixedHeight >= 0)
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.fixedHeight,
					View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
