/*
 * Background thread that marks the activity as searching and clears any old timeItems. It then
 * fetches time items for the current addrId from a new ReservationClient. Finally it posts message
 * 10005, so PopulationActionHandler runs loadTimeSlots on the handler's thread.
 */
package org.britetec;

import org.cyvito.net.DataService;
import org.cyvito.f.remote.ReservationClient;

final class PopulationQueryThread extends Thread {
	final PopulationActionActivity activity;

	PopulationQueryThread(PopulationActionActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		PopulationActionActivity.markSearching(this.activity);
		if (this.activity.timeItems != null) {
			this.activity.timeItems.clear();
		}

		DataService service = new ReservationClient();
		// timeItems is reassigned to the list the service returns, so the earlier clear only
		// empties the previous list object.
		this.activity.timeItems = service.listRecords(this.activity.account, this.activity.pwd,
				this.activity.addrId);
		this.activity.handler.sendEmptyMessage(10005);
	}
}
