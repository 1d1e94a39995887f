/*
 * Shows or hides the verification row after each edit of the phone field.
 */
package org.britetec;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** A phone number other than the account (verified at registration) shows the verification row. */
final class UserNameWatcher implements TextWatcher {
	final UserCenterActivity activity;

	UserNameWatcher(UserCenterActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
		String phone = s.toString().trim();
		// The row hides for an empty entry and for the account number itself. With the account
		// "123", typing "124" shows the row and "123" hides it again; both sides are trimmed.
		boolean changed = !"".equals(phone) && !phone.equals(activity.accountEdit.getText().toString().trim());
		activity.validateLayout.setVisibility(changed ? View.VISIBLE : View.GONE);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
