/*
 * Logs each position the SosController reports while the send screen is open.
 */
package org.britetec;

import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.cyvito.callui.SosController;

/** Messages of the SosController: the located position is logged. */
final class SendMediaHandler extends Handler {
	final SendMediaActivity activity;

	SendMediaHandler(SendMediaActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		// Messages with any other what are ignored; this one's obj must be a Location.
		if (msg.what == SosController.MSG_LOCATION) {
			Location location = (Location) msg.obj;
			Log.d(activity.logTag, "定位：" + location.getLatitude() + "," + location.getLongitude());
		}
	}
}
