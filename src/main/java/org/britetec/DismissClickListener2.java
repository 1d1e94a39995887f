package org.britetec;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {
	DismissClickListener2(YjjbJbActivity yjjbJbActivity) {
		activity = yjjbJbActivity;
	}

	public final void onClick(View v) {
		// Closes the area picker and leaves the current selection unchanged.
		activity.areaDialog.dismiss();
	}

	final YjjbJbActivity activity;
}
