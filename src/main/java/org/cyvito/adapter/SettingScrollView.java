/*
 * Gives a scroll view a springy edge: while the content is scrolled to its top or bottom, finger
 * moves drag the first child by half the distance, and lifting the finger snaps it back with a
 * short slide. originalRect records where the child rested before the drag and stays empty when
 * nothing was moved.
 */
package org.cyvito.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 自定义scrollview，实现弹性滚动效果
 * 
 */
public class SettingScrollView extends ScrollView{
	private View contentView;
	private Rect originalRect = new Rect();
	private float lastY;
	/**
	 * False until the first move of a gesture, so that move ignores the lastY left over from the
	 * previous gesture.
	 */
	private boolean moved = false;
	
	public SettingScrollView(Context context) {
		super(context);
	}
	
	public SettingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 根据 XML 生成视图工作完成.该函数在生成视图的最后调用，在所有子视图添加完之后.
	 */
	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView == null) {
			return super.onTouchEvent(ev);
		}
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float nowY = ev.getY();
			int deltaY = (int) (lastY - nowY); // 计算偏移量
			if (moved == false) {
				deltaY =0;
			}
			
			lastY = nowY;	//lastY < nowY手势向下滑动,scrolly--
			
			// Child height 1500 and view height 1000 give 500, the scrollY at the bottom; shorter
			// content makes this negative, so only the top edge triggers.
			int offset = contentView.getMeasuredHeight() - getHeight(); //偏移量
			int scrollY = getScrollY();
			Log.d("SettingScrollView", "scrolly=" + scrollY);
			
			if (scrollY == 0 || scrollY == offset) {	//到顶和到底的时候产生回弹
				if (originalRect.isEmpty()) {
					originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
				}
				Log.d("SettingScrollView", "矩形：" + contentView.getLeft()
						+ "," + contentView.getTop() + "," + contentView.getRight()
						+ "," + contentView.getBottom());
				// Example: lastY 500 and nowY 520 give deltaY -20, so top and bottom each move by
				// 10 px, dragging the child down half as far as the finger.
				contentView.layout(contentView.getLeft(), contentView.getTop() - deltaY/2, contentView.getRight(), contentView.getBottom() - deltaY/2);
			}
			moved = true;
			break;
			
		case MotionEvent.ACTION_UP:
			boolean needAnim = !originalRect.isEmpty();
			if (needAnim) { // 手指抬起来的时候view恢复到原来位置 
				TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
				anim.setDuration(200);
				contentView.startAnimation(anim);
				
				// The layout is restored at once; the 200 ms animation only draws the slide back.
				contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);	//回归
				Log.d("SettingScrollView", "回归：" + originalRect.left
						+ "," + originalRect.top + "," + originalRect.right
						+ "," + originalRect.bottom);
				originalRect.setEmpty();
			}
			moved = false;
			break;
		}
		return super.onTouchEvent(ev);
	}

}
