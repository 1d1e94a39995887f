/*
 * Caches a grid cell's icon and label views, kept as the cell's tag.
 */
package org.cyvito.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AppGridHolder {
	ImageView iconView;
	TextView nameView;
	AppGridHolder(AppGridAdapter adapter) {
	}
}
