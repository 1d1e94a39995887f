/*
 * Keeps RadioGroupDialog.selectedValue equal to the text of the checked radio button, which it
 * finds by id in the dialog's inflated view.
 */
package org.cyvito.dialog;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class RadioGroupCheckListener implements
		RadioGroup.OnCheckedChangeListener {
	final RadioGroupDialog dialog;

	RadioGroupCheckListener(RadioGroupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group,
			int checkedId) {
		RadioButton radioButton = ((RadioButton) this.dialog.view.findViewById(checkedId));
		this.dialog.selectedValue = radioButton.getText().toString();
	}
}
