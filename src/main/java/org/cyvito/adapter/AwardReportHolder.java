/*
 * Caches an award grid cell's picture view and its video flag view.
 */
package org.cyvito.adapter;

import android.widget.ImageView;

public final class AwardReportHolder {
	public ImageView imageView;
	public ImageView flagView;

	public AwardReportHolder(AwardReportAdapter adapter) {
	}
}
