/*
 * Follows one clue from the send screen AwardReportDataSendActivity to the list in
 * ReportManagerActivity and on to the media viewer. setUp points AppConfig.storageDir at a folder
 * on external storage and clears AppConfig.loadedReports, which the manager's load sets once it
 * has read the store, so every wait on it starts fresh. capture acts as the camera app: it clicks
 * a capture button, writes a file at the path the request asked for and returns RESULT_OK. The
 * test picks a date and time, captures a photo and a video, saves, then reopens the manager and
 * opens the second file.
 */
package org.britetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.drariria.util.AppConfig;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A clue saved on the send screen shows in the report manager, and its file opens in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {

	@Before
	public void setUp() {
		// Both fields are static, so each test sets them again before any screen reads them.
		AppConfig.storageDir = Environment.getExternalStorageDirectory() + "/szga/media/";
		AppConfig.loadedReports = null;
	}

	/** The camera app answers the capture request by writing its file. */
	private static void capture(AwardReportDataSendActivity activity, int button) throws Exception {
		activity.findViewById(button).performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		// The send screen chooses the output path; the file must exist there before the result is
		// delivered.
		Uri out = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		FileOutputStream file = new FileOutputStream(out.getPath());
		// The contents do not matter, only that a non-empty file is at the requested path.
		file.write(new byte[2048]);
		file.close();
		// The result carries no data intent, so the send screen has to use the path it stored when
		// it made the request.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
	}

	@Test
	public void savedClueIsListedAndItsFileOpens() throws Exception {
		ReportManagerActivity manager = Robolectric.setupActivity(ReportManagerActivity.class);
		Waits.until(() -> AppConfig.loadedReports != null);
		// An empty store shows the no-file view.
		assertEquals(View.VISIBLE, manager.findViewById(R.id.report_manager_nofile).getVisibility());

		manager.findViewById(R.id.report_manager_pic_btn).performClick();
		Intent open = shadowOf(manager).getNextStartedActivity();
		assertEquals(AwardReportDataSendActivity.class.getName(), open.getComponent().getClassName());

		// The send screen is set up directly rather than from the captured intent.
		AwardReportDataSendActivity send = Robolectric.setupActivity(AwardReportDataSendActivity.class);
		send.findViewById(R.id.txt_award_report_date).performClick();
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2026, 2, 5);
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the dialog callback write the picked date into the text view; month index 2
		// in updateDate shows as 03.
		ShadowLooper.idleMainLooper();
		send.findViewById(R.id.txt_award_report_time).performClick();
		((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(21, 7);
		((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("2026-03-05", ((TextView) send.findViewById(R.id.txt_award_report_date)).getText().toString());
		assertEquals("21:07", ((TextView) send.findViewById(R.id.txt_award_report_time)).getText().toString());

		capture(send, R.id.btn_award_report_photo);
		capture(send, R.id.btn_award_report_video);
		// The photo and the video each add one tile.
		assertEquals(2, ((GridView) send.findViewById(R.id.gv_award_report)).getAdapter().getCount());
		((EditText) send.findViewById(R.id.edt_award_report_content)).setText("可疑车辆");
		send.findViewById(R.id.btn_award_report_save).performClick();
		// Saving finishes the send screen.
		assertTrue(send.isFinishing());

		// Cleared again so the wait below waits for the new screen's load and not the earlier one.
		AppConfig.loadedReports = null;
		manager = Robolectric.setupActivity(ReportManagerActivity.class);
		Waits.until(() -> AppConfig.loadedReports != null);
		ListView list = (ListView) manager.findViewById(R.id.report_manager_list);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, manager.findViewById(R.id.report_manager_nofile).getVisibility());
		// populateItems makes the list create its child views, so getChildAt(0) is the saved
		// clue's row.
		shadowOf(list).populateItems();
		View row = list.getChildAt(0);
		assertEquals("可疑车辆", ((TextView) row.findViewById(R.id.report_manager_item_content)).getText().toString());
		// The time text is the picked date and time joined with a leading space.
		assertEquals(" 2026-03-05 21:07", ((TextView) row.findViewById(R.id.report_manager_item_time)).getText().toString());

		GridView grid = (GridView) row.findViewById(R.id.report_manager_item_img_gridview);
		assertEquals(2, grid.getAdapter().getCount());
		shadowOf(grid).populateItems();
		// Tile 1 is the video, captured second; its click starts the viewer for a result.
		grid.getChildAt(1).findViewById(R.id.report_manager_item_gridview_item_img).performClick();
		ShadowLooper.idleMainLooper();
		ShadowActivity.IntentForResult viewer = shadowOf(manager).getNextStartedActivityForResult();
		assertEquals(21, viewer.requestCode);
		assertEquals("video/*", viewer.intent.getType());
		// The video_ name prefix shows the send screen named the captured file.
		assertTrue(new File(viewer.intent.getData().getPath()).getName().startsWith("video_"));
	}
}
