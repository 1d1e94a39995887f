/*
 * File filter that accepts only regular files whose names do not begin with a dot, so directories
 * and hidden files such as ".nomedia" are rejected.
 */
package org.britetec;

import java.io.File;
import java.io.FileFilter;

final class VisibleFileFilter implements FileFilter {

	final AccessoryActivity activity;

	VisibleFileFilter(final AccessoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean accept(final File file) {
		// 不是文件或隐藏的文件都去掉
		return !(!file.isFile() || file.getName().startsWith("."));
	}

}
