/*
 * Caches the text and radio button of one single-choice row, plus its adapter.
 */
package org.cyvito.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

/**
 * 单选列表item的控件
 */

final class ViewHolder {
	public TextView text;
	public RadioButton radio;
	final ChoiceListAdapter owner;
	ViewHolder(ChoiceListAdapter owner){
		this.owner=owner;
	}

}
