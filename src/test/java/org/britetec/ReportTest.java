/*
 * Tests the report flow against SzgaServer, started before and stopped after each test: the menu,
 * a report with two attachments and a case area, deleting an attachment, searching status and
 * rating, input checks, an unreachable server, and the two modes of YjjbZnActivity. Network
 * results arrive off the main thread, so shownAlert and waitForToast poll through Waits.until
 * instead of checking once. attach drives the add tile, the source dialog and the activity result
 * the way a user would, and submitReport fills the form, submits and finds the new report in
 * SzgaServer.reports by its position. The static helpers, together with AccountTest.type, are
 * shared with other tests.
 */
package org.britetec;

import static org.britetec.AccountTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import org.cyvito.dialog.RadioGroupDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.SzgaServer;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

	@Before
	public void startServer() throws Exception {
		SzgaServer.start();
	}

	@After
	public void stopServer() {
		SzgaServer.stop();
	}

	/** The alert dialog shown whose message contains the text. */
	static AlertDialog shownAlert(final String text) throws Exception {
		// A one-element array lets the polling lambda hand back the dialog it found.
		final AlertDialog[] found = new AlertDialog[1];
		Waits.until(() -> {
			// Every shown dialog is scanned on each poll, and the first showing AlertDialog whose
			// message contains text wins.
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d instanceof AlertDialog && d.isShowing()
						&& String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains(text)) {
					found[0] = (AlertDialog) d;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	static void waitForToast(final String text) throws Exception {
		// Only the latest toast counts; an earlier toast with the same text does not satisfy the
		// wait.
		Waits.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Adds an attachment the way the user does: the add tile, a source, the picked file. */
	static void attach(YjjbJbActivity a, int source, File file) {
		GridView grid = (GridView) a.findViewById(R.id.yjjb_jb_gridview);
		// The add tile is always the last grid position, so attachments sit before it.
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		assertTrue(a.attachmentDialog.isShowing());
		// The source list is found by walking the dialog's view tree, not by id.
		ListView sources = findList(a.attachmentDialog.getWindow().getDecorView());
		// the row is the first row's view, recycled as a scrolling list does
		View row = sources.getAdapter().getView(source, sources.getAdapter().getView(0, null, sources), sources);
		row.findViewById(R.id.feedback_fun_list_item_radio).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		// The request code equals the source index, so source 1 starts a request with code 1.
		assertEquals(source, started.requestCode);
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
	}

	static ListView findList(View v) {
		// Depth first, returning the first ListView reached, or null when the tree holds none.
		if (v instanceof ListView) return (ListView) v;
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
				if (l != null) return l;
			}
		}
		return null;
	}

	static File randomFile(String name, int size) throws Exception {
		byte[] data = new byte[size];
		// Seeding with size makes the bytes repeat for a given size, and files of different sizes
		// differ, so swapped uploads fail the array checks.
		new Random(size).nextBytes(data);
		// Files go to the JVM temp folder, and a second call with the same name overwrites the
		// first.
		File f = new File(System.getProperty("java.io.tmpdir"), name);
		FileOutputStream out = new FileOutputStream(f);
		out.write(data);
		out.close();
		return f;
	}

	static byte[] read(File f) throws Exception {
		return java.nio.file.Files.readAllBytes(f.toPath());
	}

	/** Fills the form and submits; returns the code of the report the stand-in stored. */
	static String submitReport(YjjbJbActivity a) throws Exception {
		// The new report is expected at index before of the key set, so this relies on reports
		// listing codes in the order they were added.
		int before = SzgaServer.reports.size();
		type(a, R.id.yjjb_jb_name, "张三");
		type(a, R.id.yjjb_jb_tel, "13900000000");
		type(a, R.id.yjjb_jb_content, "某小区门口有人聚众赌博");
		a.findViewById(R.id.yjjb_jb_submit).performClick();
		// Waiting for the success alert makes sure the server has stored the report before it is
		// counted.
		shownAlert("提交成功");
		assertEquals(before + 1, SzgaServer.reports.size());
		return new java.util.ArrayList<String>(SzgaServer.reports.keySet()).get(before);
	}

	@Test
	public void menuOpensTheReportScreens() {
		YjjbActivity menu = Robolectric.buildActivity(YjjbActivity.class).setup().get();
		menu.findViewById(R.id.yjjb_jb_layout).performClick();
		assertEquals(YjjbJbActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.yjjb_search_layout).performClick();
		assertEquals(YjjbSearchActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.yjjb_jbnotice_layout).performClick();
		Intent page = shadowOf(menu).getNextStartedActivity();
		// The notice entry opens a page with type "1" and the notice address; the list entry below
		// sends type "2".
		assertEquals("1", page.getStringExtra("type"));
		assertEquals("http://127.0.0.1:38888/CrimeReports/Notice.aspx", page.getStringExtra("uri"));
		menu.findViewById(R.id.yjjb_jblist_layout).performClick();
		assertEquals("2", shadowOf(menu).getNextStartedActivity().getStringExtra("type"));
	}

	@Test
	public void reportWithTwoAttachmentsArrivesWhole() throws Exception {
		YjjbJbActivity a = Robolectric.buildActivity(YjjbJbActivity.class).setup().get();
		File photo = randomFile("photo.jpg", 300000);
		File video = randomFile("clip.mp4", 5000);
		attach(a, 1, photo);
		attach(a, 2, video);
		// Two attachments plus the add tile make three items.
		assertEquals(3, a.attachments.size());
		// the case area from the area picker
		a.findViewById(R.id.yjjb_jb_caddress).performClick();
		assertTrue(a.areaDialog.isShowing());
		ListView areas = (ListView) a.areaDialog.findViewById(R.id.a_dialog_2_listview_listview);
		// Position 2 of the area dialog's list puts its area into the case address field.
		areas.performItemClick(null, 2, 2);
		assertEquals("南山区", ((TextView) a.findViewById(R.id.yjjb_jb_caddress)).getText().toString());

		String code = submitReport(a);
		SzgaServer.Report r = SzgaServer.reports.get(code);
		AlertDialog done = shownAlert("提交成功");
		// The alert shows the code and password the server stored for this report.
		assertEquals("提交成功，举报编号：" + code + ",密码：" + r.password, shadowOf(done).getMessage().toString());
		assertEquals("张三", r.fields.get("name"));
		assertEquals("13900000000", r.fields.get("tel"));
		assertEquals("南山区", r.fields.get("caddress"));
		// Only the two uploads arrive, in the order they were attached.
		assertEquals(2, r.files.size());
		java.util.Iterator<byte[]> files = r.files.values().iterator();
		assertArrayEquals(read(photo), files.next());
		assertArrayEquals(read(video), files.next());
	}

	@Test
	public void deletingAnAttachmentKeepsTheAddTile() throws Exception {
		YjjbJbActivity a = Robolectric.buildActivity(YjjbJbActivity.class).setup().get();
		attach(a, 1, randomFile("p1.jpg", 100));
		GridView grid = (GridView) a.findViewById(R.id.yjjb_jb_gridview);
		// Tapping a filled tile opens the delete confirm; cancel keeps both items, and confirm
		// leaves only the add tile titled addimg.
		grid.performItemClick(null, 0, 0);
		assertTrue(a.deleteConfirmDialog.isShowing());
		a.deleteConfirmDialog.findViewById(R.id.a_btn_mydialog_cannel).performClick();
		assertEquals(2, a.attachments.size());
		grid.performItemClick(null, 0, 0);
		a.deleteConfirmDialog.findViewById(R.id.a_btn_mydialog_sure).performClick();
		assertEquals(1, a.attachments.size());
		assertEquals("addimg", ((org.cyvito.model.ImageItem) a.attachments.get(0)).getTitle());
	}

	@Test
	public void searchShowsTheStatusAndTheRatingLands() throws Exception {
		// The report is submitted from its own screen before the search screen opens.
		String code = submitReport(Robolectric.buildActivity(YjjbJbActivity.class).setup().get());
		SzgaServer.Report r = SzgaServer.reports.get(code);

		YjjbSearchActivity s = Robolectric.buildActivity(YjjbSearchActivity.class).setup().get();
		// the code and password come from this phone's list of sent reports
		s.findViewById(R.id.yjjb_search_history).performClick();
		// The history button lists reports sent from this device, and row 0 fills in both the code
		// and the password.
		assertTrue(s.recordDialog.isShowing());
		((ListView) s.recordDialog.findViewById(123)).performItemClick(null, 0, 0);
		assertEquals(code, ((EditText) s.findViewById(R.id.yjjb_search_id)).getText().toString());
		assertEquals(r.password, ((EditText) s.findViewById(R.id.yjjb_search_pwd)).getText().toString());

		final TextView status = (TextView) s.findViewById(R.id.yjjb_search_status);
		s.findViewById(R.id.yjjb_search_btn).performClick();
		// The first search shows the status line for the report's initial status.
		Waits.until(() -> status.getVisibility() == View.VISIBLE);
		assertEquals("受理结果：正在受理中 ...", status.getText().toString());

		// The server record is changed so the next search returns a different status and opens the
		// rating dialog.
		r.status = "已立案侦查";
		s.findViewById(R.id.yjjb_search_btn).performClick();
		final YjjbSearchActivity search = s;
		Waits.until(() -> search.ratingDialog != null && search.ratingDialog.isShowing());
		RadioGroupDialog rate = s.ratingDialog;
		assertEquals("受理结果：已立案侦查", ((TextView) rate.findViewById(R.id.a_dialog_with_radiogroup_title)).getText().toString());
		RadioGroup group = (RadioGroup) rate.findViewById(R.id.a_dialog_with_radiogroup_group);
		// the last choice counts, the one the dialog opened with included
		((RadioButton) group.getChildAt(2)).performClick();
		((RadioButton) group.getChildAt(0)).performClick();
		// The rating stored is the label of the last button clicked before submit.
		rate.findViewById(R.id.a_dialog_with_radiogroup_submit).performClick();
		waitForToast("提交成功！");
		assertEquals("非常满意", r.rating);

		// a second report's rating goes to that report, not to the first one searched
		type(s, R.id.yjjb_search_id, "JB202612010001");
		type(s, R.id.yjjb_search_pwd, "246810");
		// This code must already exist in SzgaServer.reports with the typed password, since its
		// rating is read there below.
		s.findViewById(R.id.yjjb_search_btn).performClick();
		// The clicks below go to group and rate from the first dialog, so this passes only if the
		// same dialog instance is shown again.
		Waits.until(() -> search.ratingDialog.isShowing());
		((RadioButton) group.getChildAt(3)).performClick();
		rate.findViewById(R.id.a_dialog_with_radiogroup_submit).performClick();
		Waits.until(() -> SzgaServer.reports.get("JB202612010001").rating != null);
		assertEquals("不满意", SzgaServer.reports.get("JB202612010001").rating);
		// The first report keeps its own rating.
		assertEquals("非常满意", r.rating);
	}

	@Test
	public void searchRejectsAWrongCodeAndEmptyFields() throws Exception {
		YjjbSearchActivity s = Robolectric.buildActivity(YjjbSearchActivity.class).setup().get();
		// Empty fields are refused with a toast before any request is made.
		s.findViewById(R.id.yjjb_search_btn).performClick();
		assertEquals(s.getString(R.string.yjjb_search_empty), ShadowToast.getTextOfLatestToast());
		type(s, R.id.yjjb_search_id, "JB000");
		type(s, R.id.yjjb_search_pwd, "123456");
		s.findViewById(R.id.yjjb_search_btn).performClick();
		waitForToast(s.getString(R.string.yjjb_search_id_error));
	}

	@Test
	public void unreachableServerIsReported() throws Exception {
		SzgaServer.stop();
		YjjbJbActivity a = Robolectric.buildActivity(YjjbJbActivity.class).setup().get();
		// Empty content is refused locally first, even with the server stopped.
		a.findViewById(R.id.yjjb_jb_submit).performClick();
		assertEquals(a.getString(R.string.yjjb_jb_content_empty), ShadowToast.getTextOfLatestToast());
		type(a, R.id.yjjb_jb_content, "content");
		a.findViewById(R.id.yjjb_jb_submit).performClick();
		// With the server stopped the submit ends in an alert whose message contains -1.
		shownAlert("-1");

		YjjbSearchActivity s = Robolectric.buildActivity(YjjbSearchActivity.class).setup().get();
		type(s, R.id.yjjb_search_id, "JB000");
		type(s, R.id.yjjb_search_pwd, "123456");
		s.findViewById(R.id.yjjb_search_btn).performClick();
		// The search reports the network error as a toast.
		waitForToast(s.getString(R.string.net_error));
	}

	@Test
	public void personListShowsThePeopleOfTheBundledFile() throws Exception {
		// Type 2 shows the list mode; three rows are expected, and the third row's name, num and
		// type fields are checked.
		Intent intent = new Intent().putExtra("type", "2").putExtra("uri", "0");
		YjjbZnActivity activity = Robolectric.buildActivity(YjjbZnActivity.class, intent).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.yjjb_zn_listview);
		Waits.until(() -> list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("王秀英", ((TextView) row.findViewById(R.id.yjjb_zn_xs_list_item_name)).getText().toString());
		assertEquals("南山区科技园", ((TextView) row.findViewById(R.id.yjjb_zn_xs_list_item_num)).getText().toString());
		assertEquals("440305198812120045", ((TextView) row.findViewById(R.id.yjjb_zn_xs_list_item_type)).getText().toString());
	}

	@Test
	public void guidePageLoadsItsAddress() throws Exception {
		String uri = "http://127.0.0.1:38888/CrimeReports/Guide.aspx";
		// Type 1 shows the web mode and loads the uri extra into the WebView.
		Intent intent = new Intent().putExtra("type", "1").putExtra("uri", uri);
		YjjbZnActivity activity = Robolectric.buildActivity(YjjbZnActivity.class, intent).setup().get();
		WebView web = (WebView) activity.findViewById(R.id.yjjb_zn_webview);
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(uri, shadowOf(web).getLastLoadedUrl());
		// the stand-in serves it
		java.io.InputStream in = new java.net.URL(uri).openStream();
		assertTrue(new String(SzgaServer.readAll(in), "UTF-8").contains("</html>"));
		in.close();
	}
}
