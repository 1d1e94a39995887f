package org.britetec;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/** A row's location icon (1009, arg1 = row) opens the map at that acceptance point. */
final class ScheduleHandler extends Handler {
	final ScheduleSelectActivity activity;

	ScheduleHandler(ScheduleSelectActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 1009) {
			Intent intent = new Intent(activity.context, AreaLocationActivity.class);
			intent.putExtra("bean", (org.cyvito.model.LocationInfo) ScheduleSelectActivity.areas.get(msg.arg1));
			intent.putExtra("type", "1");
			activity.startActivity(intent);
		}
	}
}
