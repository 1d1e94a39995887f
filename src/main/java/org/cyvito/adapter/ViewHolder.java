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
	private ViewHolder(ChoiceListAdapter owner){
		this.owner=owner;
	}

	/**
	 * The byte argument is ignored; it only gives callers a non-private constructor.
	 */
	ViewHolder(ChoiceListAdapter owner, byte ignored){
		this(owner);
	}

}
