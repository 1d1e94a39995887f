/*
 * A click on any view it is set on closes TrafficInfoActivity through finish().
 */
package org.britetec;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final TrafficInfoActivity activity;

	FinishClickListener(TrafficInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
