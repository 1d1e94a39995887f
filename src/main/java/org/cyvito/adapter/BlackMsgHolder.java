/*
 * Caches a message row's number, time and content views as its tag.
 */
package org.cyvito.adapter;

import android.widget.TextView;

final class BlackMsgHolder {
	TextView numView;
	TextView timeView; 
	TextView  contentView;
	
	 BlackMsgHolder(BlackMsgAdapter adapter) {
	 }
}
