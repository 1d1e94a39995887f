/*
 * Callback for the radio dialog: submit with the chosen label, or cancel.
 */
package org.cyvito.dialog;

public interface RadioGroupDialogListener {
	public void onSubmit(String label);
	public void onCancel();
}
