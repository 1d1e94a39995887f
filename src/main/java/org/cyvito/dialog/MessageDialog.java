/*
 * Confirmation dialog inflated from a layout with a title, a message and two buttons. Callers fill
 * in the text with setTitle and setContent and attach their own click handlers to the buttons
 * returned by the getters. The dialog adds no handlers itself.
 */
package org.cyvito.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.britetec.R;

public final class MessageDialog extends Dialog {
	private Context context;
	private TextView titleView;
	private TextView contentView;
	private Button sureButton;
	private Button cancelButton;

	public MessageDialog(Context c) {
		super(c, R.style.add_dialog);
		this.context = c;
		View view = ((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.a_dialog, null);
		setContentView(view);

		titleView = (TextView) view.findViewById(R.id.a_tv_mydialog_title);
		contentView = (TextView) view.findViewById(R.id.a_tv_mydialog_content);
		sureButton = (Button) view.findViewById(R.id.a_btn_mydialog_sure);
		cancelButton = (Button) view.findViewById(R.id.a_btn_mydialog_cannel);
	}

	public final Button getSureButton() {
		return this.sureButton;
	}

	/**
	 * Overloads Dialog.setTitle with a String parameter, so a String argument sets the layout's
	 * title view rather than the window title.
	 */
	public final void setTitle(String str) {
		this.titleView.setText(str);
	}

	public final Button getCancelButton() {
		return this.cancelButton;
	}

	public final void setContent(String content) {
		this.contentView.setText(content);
	}
}
