package org.britetec;

import java.util.ArrayList;
import java.util.List;

import org.cyvito.model.OrderInfo;
import org.cyvito.model.PayInfo;
import org.drariria.util.AppConfig;

/**
 * Off the UI thread: the saved reports, each one's files and their thumbnails, handed to the
 * screen's handler as message 1 with {reports, fileLists, bitmapLists}.
 */
final class ReportLoader implements Runnable {
	final ReportManagerActivity activity;

	ReportLoader(ReportManagerActivity activity) {
		this.activity = activity;
	}

	public void run() {
		List reports = activity.reportTypeLoader.getItems();
		List fileLists = new ArrayList();
		List bitmapLists = new ArrayList();
		for (Object report : reports) {
			List files = activity.reportDataLoader.findByClueId(((PayInfo) report).getOrderNo());
			List bitmaps = new ArrayList();
			for (Object file : files) {
				bitmaps.add(activity.loadScaledImage((OrderInfo) file));
			}
			fileLists.add(files);
			bitmapLists.add(bitmaps);
		}
		AppConfig.loadedReports = reports;
		activity.reloadHandler.obtainMessage(1, new List[] { reports, fileLists, bitmapLists }).sendToTarget();
	}
}
