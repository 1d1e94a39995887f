/*
 * Compares two LevelInfo objects by getName() using a Collator for Locale.CHINA, so order follows
 * that locale's rules rather than raw char values.
 */
package org.britetec;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import org.cyvito.model.LevelInfo;

/** Orders business types by name in Chinese collation order. */
final class CollatorComparator implements Comparator {
	final ScheduleSelectActivity activity;
	/**
	 * One Collator serves every compare call of this comparator.
	 */
	private final Collator collator = Collator.getInstance(Locale.CHINA);

	CollatorComparator(ScheduleSelectActivity activity) {
		this.activity = activity;
	}

	public int compare(Object a, Object b) {
		return collator.compare(((LevelInfo) a).getName(), ((LevelInfo) b).getName());
	}
}
