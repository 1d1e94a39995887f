/*
 * Caches a call-log row's image, number, duration and count views, kept as the row tag.
 */
package org.cyvito.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class BlackCallLogHolder {
	ImageView imageView;
	TextView numberView;
	TextView timeView; 
	TextView  countView;
	
	 BlackCallLogHolder(BlackCallLogAdapter adapter) {
	 }
}
