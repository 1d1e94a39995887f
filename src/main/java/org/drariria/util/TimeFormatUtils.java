package org.drariria.util;

import android.content.Context;

import org.britetec.R;

/** Texts of a blocked-call row: how long ago the last call came, and how many calls came. */
public class TimeFormatUtils {
	private static String justNow;
	private static String minutesAgo;
	private static String hoursAgo;
	private static String daysAgo;
	private static String count;

	public static void init(Context context) {
		if (justNow != null)
			return;
		justNow = context.getString(R.string.time_just_now);
		minutesAgo = context.getString(R.string.time_minutes_ago);
		hoursAgo = context.getString(R.string.time_hours_ago);
		daysAgo = context.getString(R.string.time_days_ago);
		count = context.getString(R.string.call_count);
	}

	/** The time since the given epoch milliseconds, in the largest whole unit. */
	public static CharSequence formatDuration(long time) {
		long minutes = (System.currentTimeMillis() - time) / 60000;
		if (minutes < 1)
			return justNow;
		if (minutes < 60)
			return String.format(minutesAgo, minutes);
		if (minutes < 24 * 60)
			return String.format(hoursAgo, minutes / 60);
		return String.format(daysAgo, minutes / (24 * 60));
	}

	public static CharSequence formatCount(int n) {
		return String.format(count, n);
	}
}
