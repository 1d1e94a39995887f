/*
 * Drives the send-media screen under Robolectric the way a user would: it clicks rows to open list
 * dialogs, sets dates through the date dialog, fills text fields, then presses send and reads back
 * the newest toast. One test walks the validation messages in the order the activity checks them,
 * then restarts the activity to see the unsent fields come back. The other two register files in
 * the static AppConfig.mediaFiles and start the SzgaServer stub. They then check either the alarm
 * the server received, or that BACK on the upload dialog cancels the send.
 */
package org.britetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.cyvito.model.ArticleInfo;
import org.drariria.util.AppConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.SzgaServer;

/** The send form: its checks in order, the kept draft, and the upload to the app server. */
@RunWith(RobolectricTestRunner.class)
public class SendMediaTest {

	@Before
	public void setUp() {
		// These lists are static, so entries added by media() in one test would stay visible to
		// the next unless replaced here.
		AppConfig.mediaFiles = new ArrayList();
		AppConfig.thumbnails = new ArrayList();
	}

	@After
	public void tearDown() {
		// Runs after every test, including the validation test that never calls start().
		SzgaServer.stop();
	}

	/**
	 * If the click shows no toast, the text of an older toast comes back instead, so each expected
	 * message must differ from the one before it.
	 */
	private static String sendAndToast(SendMediaActivity activity) {
		activity.findViewById(R.id.btn_media_alarm_send).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * The row click opens a dialog; the list with id listId is looked up in the newest dialog, and
	 * the item at position is tapped.
	 */
	private static void pick(SendMediaActivity activity, int row, int listId, int position) {
		activity.findViewById(row).performClick();
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(listId);
		shadowOf(list).performItemClick(position);
	}

	/**
	 * Month is zero-based as in DatePickerDialog, so (2099, 0, 1) shows as 2099-01-01.
	 */
	private static void pickDate(SendMediaActivity activity, int year, int month, int day) {
		activity.findViewById(R.id.lay_media_alarm_time).performClick();
		// Idling lets the date dialog appear before it is fetched; the second idle lets the picked
		// date reach the time field.
		ShadowLooper.idleMainLooper();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, day);
		dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Fills the form the way a user does; the date stays today. */
	static SendMediaActivity filledForm(ActivityController<SendMediaActivity> controller) {
		SendMediaActivity activity = controller.get();
		// Type takes position 2 of its list and relation position 1; the date is left as it is.
		pick(activity, R.id.lay_media_alarm_type, 123, 2);
		pick(activity, R.id.lay_media_alarm_relation, 456, 1);
		((EditText) activity.findViewById(R.id.edt_media_alarm_address)).setText("福田区深南大道1号");
		((EditText) activity.findViewById(R.id.edt_media_alarm_msg)).setText("有人抢包");
		return activity;
	}

	@Test
	public void checksRunInOrderAndTheDraftIsKept() {
		// setup() runs create, start and resume, so the form is live before the first click.
		ActivityController<SendMediaActivity> controller = Robolectric.buildActivity(SendMediaActivity.class).setup();
		SendMediaActivity activity = controller.get();
		// Nothing is filled yet, so the type check is the first to fail.
		assertEquals("报警类型不能为空！", sendAndToast(activity));
		pick(activity, R.id.lay_media_alarm_type, 123, 2);
		TextView type = (TextView) activity.findViewById(R.id.tv_media_alarm_type);
		assertTrue(type.getText().length() > 0);

		// A date far ahead must fail the date check, which runs after the type check and before
		// the relation check.
		pickDate(activity, 2099, 0, 1);
		assertEquals("2099-01-01", ((TextView) activity.findViewById(R.id.tv_media_alarm_time)).getText().toString());
		assertEquals("报警时间所选日期大于当前日期！", sendAndToast(activity));
		// The test expects this date to pass, so the relation check is reached next.
		pickDate(activity, 2026, 0, 1);
		assertEquals("与受害人关系不能为空！", sendAndToast(activity));
		pick(activity, R.id.lay_media_alarm_relation, 456, 1);
		assertEquals("案发地点不能为空！", sendAndToast(activity));
		((EditText) activity.findViewById(R.id.edt_media_alarm_address)).setText("福田区深南大道1号");
		assertEquals("详细描述不能为空！", sendAndToast(activity));

		// the unsent form comes back on the next visit
		controller.pause().stop().destroy();
		// A new instance shows the earlier type, date and address, so the draft was saved while
		// leaving and restored on create.
		SendMediaActivity again = Robolectric.setupActivity(SendMediaActivity.class);
		assertEquals(type.getText().toString(), ((TextView) again.findViewById(R.id.tv_media_alarm_type)).getText().toString());
		assertEquals("2026-01-01", ((TextView) again.findViewById(R.id.tv_media_alarm_time)).getText().toString());
		assertEquals("福田区深南大道1号", ((EditText) again.findViewById(R.id.edt_media_alarm_address)).getText().toString());
	}

	/**
	 * Writes the file's own path as UTF-8 content, so an upload can be matched to its source by
	 * its bytes. It then registers an ArticleInfo carrying url, subtitle and author (the checked
	 * flag) in the shared list.
	 */
	private static ArticleInfo media(String path, String type, String checked) throws Exception {
		File f = new File(path);
		f.getParentFile().mkdirs();
		// An existing file, such as the FIFO made by the back-key test, is left alone; opening a
		// FIFO for writing would block until a reader opened it.
		if (!f.exists()) {
			FileOutputStream out = new FileOutputStream(f);
			out.write(path.getBytes("UTF-8"));
			out.close();
		}
		ArticleInfo info = new ArticleInfo();
		info.setUrl(path);
		info.setSubtitle(type);
		info.setAuthor(checked);
		AppConfig.mediaFiles.add(info);
		return info;
	}

	@Test
	public void sendsTheCheckedFilesWithTheFormToTheAppServer() throws Exception {
		SzgaServer.start();
		String dir = Environment.getExternalStorageDirectory() + "/szga/media/";
		// Of the three files only the two marked "true" should be sent, which is why both the
		// dialog max and the file count are 2.
		media(dir + "image_1.jpg", "1", "true");
		media(dir + "audio_2.amr", "3", "false");
		media(dir + "video_3.3gp", "2", "true");
		ActivityController<SendMediaActivity> controller = Robolectric.buildActivity(SendMediaActivity.class).setup();
		final SendMediaActivity activity = filledForm(controller);
		// Taking the size first lets the test read the alarm that this send adds by index,
		// whatever the list held before.
		int before = SzgaServer.alarms.size();
		activity.findViewById(R.id.btn_media_alarm_send).performClick();
		// Checked straight after the click, while the upload is still starting.
		assertEquals(2, activity.uploadDialog.getMax());
		// The upload runs off the main thread, so the test waits for the activity's finished flag.
		Waits.until(() -> activity.finished);
		assertEquals("报警信息发送成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());

		SzgaServer.Alarm alarm = SzgaServer.alarms.get(before);
		assertEquals(((TextView) activity.findViewById(R.id.tv_media_alarm_type)).getText().toString(), alarm.fields.get("type"));
		assertEquals("福田区深南大道1号", alarm.fields.get("address"));
		assertEquals("有人抢包", alarm.fields.get("details"));
		assertEquals(2, alarm.files.size());
		// Files arrive in registration order with the unchecked audio skipped; each name is the
		// last path segment, and each body is the path written by media().
		assertEquals("image_1.jpg", alarm.files.get(0).name);
		assertEquals(dir + "video_3.3gp", new String(alarm.files.get(1).data, "UTF-8"));

		// sent: the draft is dropped
		controller.pause().stop().destroy();
		// After a successful send, a fresh activity shows an empty address, so the draft was
		// dropped.
		assertEquals("", ((EditText) Robolectric.setupActivity(SendMediaActivity.class)
				.findViewById(R.id.edt_media_alarm_address)).getText().toString());
	}

	@Test
	public void backOnTheProgressDialogStopsTheUpload() throws Exception {
		SzgaServer.start();
		// a file that is still being written: its first bytes come only when the test sends them
		File slow = new File(Environment.getExternalStorageDirectory(), "slow.3gp");
		// mkfifo makes a named pipe, and reading it blocks until a writer sends data, so the
		// upload stays stuck on this file. Exit code 0 means the pipe was made.
		assertEquals(0, new ProcessBuilder("mkfifo", slow.getPath()).start().waitFor());
		media(slow.getPath(), "2", "true");
		final SendMediaActivity activity = filledForm(Robolectric.buildActivity(SendMediaActivity.class).setup());
		int before = SzgaServer.alarms.size();
		activity.findViewById(R.id.btn_media_alarm_send).performClick();

		// BACK reaches the dialog while the upload is blocked; it must set the shared stop flag
		// and close the dialog at once.
		activity.uploadDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(AppConfig.uploadStopped);
		assertFalse(activity.uploadDialog.isShowing());
		// Writing 1024 zero bytes unblocks the reader, so the upload thread can see the stop flag
		// and end.
		FileOutputStream writer = new FileOutputStream(slow);
		writer.write(new byte[1024]);
		writer.close();

		Waits.until(() -> activity.finished);
		// Cancelled: the cancel toast shows, the activity stays open, and no alarm reaches the
		// server.
		assertEquals("已取消发送", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertEquals(before, SzgaServer.alarms.size());
	}
}
