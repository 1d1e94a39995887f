package org.cyvito.dialog;

/**
 * onSubmit receives the selected label. Neither callback is followed by dismissal here.
 */
public abstract interface RadioGroupDialogListener {
	public abstract void onSubmit(final String str);
	public abstract void onCancel();
}
