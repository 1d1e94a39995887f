/*
 * Orders names case-insensitively, with the original case breaking ties. For example "b.txt"
 * versus "A.txt" compares "a.txt_A.txt" with "b.txt_b.txt", so "A.txt" comes first. "A" versus "a"
 * compares "a_A" with "a_a", and "A" wins because uppercase letters have lower codes.
 */
package org.britetec;

import java.util.Comparator;

final class AttachmentNameComparator implements Comparator {

	final AccessoryActivity activity;
	
	AttachmentNameComparator(final AccessoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int compare(final Object lhs, final Object rhs) { // 按文件名排序，先比较小写形式
		return ((new StringBuilder(lhs.toString().toLowerCase()).append("_")
				.append(lhs.toString()).toString())
				.compareTo((new StringBuilder(rhs.toString().toLowerCase()))
						.append("_").append(rhs.toString()).toString()));
	}

}
