/*
 * Dialog with a radio group plus submit and close buttons that reports the chosen label to a
 * RadioGroupDialogListener. RadioGroupCheckListener writes the checked button's text into
 * selectedValue. Submit passes that value to onSubmit, and close calls onCancel. Neither button
 * dismisses the dialog here, so the listener decides what happens next. The listener must be set
 * before either button is clicked.
 */
package org.cyvito.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.britetec.R;

public final class RadioGroupDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private RadioGroupDialogListener listener = null;
	/**
	 * This preset label is what onSubmit receives if no button has been checked.
	 */
	String selectedValue = "非常满意";
	private RadioGroup radioGroup;
	private Button closeButton;
	private Button submitButton;
	private TextView titleView;
	View view;

	public RadioGroupDialog(Context context, Activity activity) {
		super(context, R.style.add_dialog);
		this.context = context;

		view = LayoutInflater.from(this.context).inflate(
				R.layout.a_dialog_with_radiogroup, null);
		setContentView(view);
		closeButton = (Button) view.findViewById(R.id.a_dialog_with_radiogroup_closed);
		submitButton = (Button) view.findViewById(R.id.a_dialog_with_radiogroup_submit);
		titleView = (TextView) view.findViewById(R.id.a_dialog_with_radiogroup_title);
		radioGroup = (RadioGroup) view.findViewById(R.id.a_dialog_with_radiogroup_group);

		closeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		radioGroup.setOnCheckedChangeListener(new RadioGroupCheckListener(this));
		

		final Window window = getWindow();
		final WindowManager.LayoutParams attributes = window.getAttributes();
		// The width is the display width minus 60 pixels; for example, a 720 px display gives 660.
		attributes.width = activity.getWindowManager().getDefaultDisplay().getWidth() -60;
		window.setAttributes(attributes);
	}
	public final void setTitle(final String title) {
		titleView.setText(title);
	}
	public final void setListener(final RadioGroupDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {

		case R.id.a_dialog_with_radiogroup_submit:
			listener.onSubmit(selectedValue);
			break;
		case R.id.a_dialog_with_radiogroup_closed:
			listener.onCancel();
			break;
		default:
			break;
		}
	}

}
