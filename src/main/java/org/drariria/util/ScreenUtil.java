package org.drariria.util;

import android.content.Context;

public class ScreenUtil {

	/** Width of the default display in pixels. */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** Height of the default display in pixels. */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
