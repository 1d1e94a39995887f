/*
 * Holds two public int arrays of attribute ids, with one and four entries.
 */
package org.britetec;

public final class AttrIds {
	public static final int[] firstAttrs = {2130771968};
	public static final int[] secondAttrs = {2130771969, 2130771971, 2130771972, 2130771973};
}
