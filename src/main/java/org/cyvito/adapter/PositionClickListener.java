/*
 * Turns a click into a handler message: the row position captured at construction goes in arg1 and
 * what is 12345, and the owner's handler decides what to do with it.
 */
package org.cyvito.adapter;

import android.os.Message;
import android.view.View;

/**
 * 需要传递position的设置OnClickListener,与setTag方法实现的方法类似
 *
 */
public final class PositionClickListener implements View.OnClickListener {
	final ChoiceListAdapter owner;
	int position;

	public PositionClickListener(ChoiceListAdapter owner,int position) {
		this.owner=owner;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		/**
		 * 利用handler处理消息
		 */
		Message msg = owner.handler.obtainMessage();
		msg.arg1 = position;	//保存position
		msg.what = 12345;
		owner.handler.sendMessage(msg);
	}

}
