/*
 * Turns the report loader's result into the grid and opens a tapped file in an outside viewer. It
 * is also passed to the adapter as its handler, and message 2 comes back through it.
 */
package org.britetec;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.io.File;
import java.util.List;

import org.cyvito.adapter.ReportManagerAdapter;
import org.cyvito.model.OrderInfo;

/** 1: the loaded reports go into the list; 2: a thumbnail tap opens its file in the viewer. */
final class ReportHandler extends Handler {
	final ReportManagerActivity activity;

	ReportHandler(ReportManagerActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			List[] loaded = (List[]) msg.obj;
			// The three lists share one index: entry i of the second and third lists holds the
			// files and thumbnails of report i.
			activity.reportAdapter = new ReportManagerAdapter(activity, loaded[0], loaded[1], loaded[2],
					activity.columnCount, this);
			activity.reportList.setAdapter(activity.reportAdapter);
			// Only the report list decides emptiness, and exactly one of the hint and the list is
			// visible.
			boolean empty = loaded[0].isEmpty();
			activity.noFileView.setVisibility(empty ? View.VISIBLE : View.GONE);
			activity.reportList.setVisibility(empty ? View.GONE : View.VISIBLE);
		} else if (msg.what == 2) {
			OrderInfo file = (OrderInfo) msg.obj;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// An amount of 2 marks a video; every other value is opened as an image. Request code
			// 21 is what onActivityResult sees when the viewer closes.
			intent.setDataAndType(Uri.fromFile(new File(file.getAddress())),
					file.getAmount() == 2 ? "video/*" : "image/*");
			activity.startActivityForResult(intent, 21);
		}
	}
}
