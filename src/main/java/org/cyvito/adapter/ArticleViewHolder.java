/*
 * Holds four text views and a thumbnail image for one row, linked to the AccessoryAdapter given to
 * the constructor.
 */
package org.cyvito.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ArticleViewHolder {
	public TextView titleText;
	public TextView subtitleText;
	public TextView detailText;
	public TextView footerText;
	public ImageView thumbnail;
	final AccessoryAdapter owner;

	public ArticleViewHolder(AccessoryAdapter accessoryAdapter) {
		owner = accessoryAdapter;
	}
}
