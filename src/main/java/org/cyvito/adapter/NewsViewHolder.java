package org.cyvito.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one row's child views so a recycled row skips findViewById. WebNewsAdapter fills the
 * fields.
 */
final class NewsViewHolder {
	TextView timeText;
	TextView lineOneText;
	TextView lineTwoText;
	TextView lineThreeText;
	TextView lineFourText;

	ImageView lineOneImage;
	ImageView lineTwoImage;
	ImageView lineThreeImage;
	ImageView lineFourImage;

	RelativeLayout lineOneLayout;
	LinearLayout lineTwoLayout;
	LinearLayout lineThreeLayout;
	LinearLayout lineFourLayout;

	LinearLayout itemLayout;
	LinearLayout frameLayout;
	final WebNewsAdapter owner;
	NewsViewHolder(WebNewsAdapter nAdp) {
		this.owner = nAdp;
	}
}
