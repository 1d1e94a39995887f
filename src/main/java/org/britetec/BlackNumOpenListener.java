/*
 * A dialog button that starts BlackNum's callIntent as it stands at click time.
 */
package org.britetec;

import android.content.DialogInterface;

final class BlackNumOpenListener implements DialogInterface.OnClickListener {
	final BlackNum activity;

	BlackNumOpenListener(BlackNum activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(activity.callIntent);
	}
}
