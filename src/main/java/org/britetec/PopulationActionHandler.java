/*
 * Sends UI messages for PopulationActionActivity by code. 10001 selects a day and shows that day's
 * slots, 10002 redraws the slot selector, 10003 puts text in the time field, and 10005 reloads
 * slots after PopulationQueryThread finishes. Any other code is ignored.
 */
package org.britetec;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class PopulationActionHandler extends Handler {
	final PopulationActionActivity activity;

	PopulationActionHandler(PopulationActionActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 10001: {
			// arg1 is kept as selectedDay and then used as an index into timeSlots, so it must lie
			// within that list's range.
			this.activity.selectedDay = message.arg1;
			this.activity.timeSlotSelector.setSlotList((ArrayList) this.activity.timeSlots.get(this.activity.selectedDay));
			this.activity.timeSlotSelector.refresh();
			break;
		}
		case 10002: {
			this.activity.timeSlotSelector.refresh();
			break;
		}
		case 10003: {
			this.activity.timeText.setText(message.obj.toString());
			break;
		}
		case 10005: {
			PopulationActionActivity.loadTimeSlots(this.activity);
			break;
		}
		}
	}
}
