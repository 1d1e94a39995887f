/*
 * Exercises the settings screen under Robolectric against the SzgaServer stub, each test starting
 * from a fresh SettingsActivity and its "szga" preferences. Clicks go through click(), which idles
 * the main looper so posted work and dialogs settle before the asserts. shownAlert() picks out a
 * visible plain alert and ignores progress dialogs, so waits can poll for a real prompt. The tests
 * cover check boxes kept across a restart, the login prompt and logout, clearing contacts, the
 * about and agreement screens, and the update check with its download, cancel and up-to-date
 * paths.
 */
package org.britetec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.nio.file.Files;

import org.cyvito.dao.RecordDaoImpl;
import org.cyvito.model.ReportInfo;
import org.drariria.util.AppConfig;
import org.drariria.util.Tools;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.SzgaServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Replaced when a test restarts the screen, so click() acts on the current instance.
	 */
	private Activity activity;
	private SharedPreferences prefs;

	private Activity start() {
		return Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	@Before
	public void setUp() throws Exception {
		SzgaServer.start();
		activity = start();
		// The same preference file the activity uses; mode 0 is MODE_PRIVATE.
		prefs = activity.getSharedPreferences("szga", 0);
	}

	@After
	public void tearDown() {
		SzgaServer.stop();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog shownAlert() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Returns null when the newest dialog is a progress dialog, not an alert, or hidden.
		return d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing() ? (AlertDialog) d : null;
	}

	@Test
	public void boxesKeepTheirStateAcrossARestart() {
		// Each box in on gets one click and must read ticked after the restart; boxes in off are
		// never clicked and must read unticked.
		int[] on = {R.id.cbtn_shortcut_e_alarm, R.id.cbtn_aotu_wifi, R.id.cbtn_intercept_msg};
		int[] off = {R.id.cbtn_app_version_notifa, R.id.cbtn_aotu_gprs, R.id.cbtn_intercept_phone};
		for (int id : on)
			click(id);
		assertEquals("新闻区域：深圳市", ((Button) activity.findViewById(R.id.tv_news_set)).getText().toString());
		// Written straight into preferences, so the restarted screen must read the area from
		// there.
		prefs.edit().putString(AppConfig.NEWS_AREA, "罗湖区,福田区").commit();
		activity.finish();

		activity = start();
		for (int id : on)
			assertTrue(((CheckBox) activity.findViewById(id)).isChecked());
		for (int id : off)
			assertFalse(((CheckBox) activity.findViewById(id)).isChecked());
		assertEquals("新闻区域：罗湖区,福田区", ((Button) activity.findViewById(R.id.tv_news_set)).getText().toString());
		click(R.id.tv_news_set);
		assertEquals("org.britetec.SettingChoiceAreaActivity",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// one shortcut added (not again when the box is ticked on resume), removed when unticked
		click(R.id.cbtn_shortcut_e_alarm);
		// Broadcast actions are collected in order: one install and then one uninstall. Restoring
		// the ticked box on restart adds no second install.
		List<String> sent = new ArrayList<String>();
		for (Intent i : shadowOf(activity.getApplication()).getBroadcastIntents())
			sent.add(i.getAction());
		assertEquals(Arrays.asList("com.android.launcher.action.INSTALL_SHORTCUT",
				"com.android.launcher.action.UNINSTALL_SHORTCUT"), sent);
		// Default true, so a missing key fails; unticking must write false.
		assertFalse(prefs.getBoolean(AppConfig.SHORTCUT_E_ALARM, true));
	}

	@Test
	public void userCentreAsksToLogInAndLogoutClearsTheLogin() {
		// With no login saved, logout only shows a toast.
		click(R.id.tv_exit);
		assertEquals("当前未登录！", ShadowToast.getTextOfLatestToast());
		click(R.id.tv_user_center);
		assertEquals("您还未登录，立即登录？", shadowOf(shownAlert()).getMessage());
		shownAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals("org.britetec.LoginActivity", login.getComponent().getClassName());
		// Settings passes login_type 2, while the home grid in StartTest passes 1.
		assertEquals(2, login.getIntExtra("login_type", 0));

		// With these three keys set, the user centre opens directly instead of prompting.
		prefs.edit().putBoolean("auto_login", true).putString("account", "13800138000").putString("pwd", "123456").commit();
		click(R.id.tv_user_center);
		assertEquals("org.britetec.UserCenterActivity",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		click(R.id.tv_exit);
		shownAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The null and true defaults make a removed key fail, so logout must write false and empty
		// strings rather than delete the keys.
		assertFalse(prefs.getBoolean("auto_login", true));
		assertEquals("", prefs.getString("account", null));
		assertEquals("", prefs.getString("pwd", null));
	}

	@Test
	public void deleteContactsAboutAndAgreement() {
		// Saves one contact through the DAO so that delete has something to clear.
		RecordDaoImpl contacts = new RecordDaoImpl(activity);
		ReportInfo contact = new ReportInfo();
		contact.title = "张三";
		contact.content = "13800138000";
		contacts.saveRecord(contact);
		assertEquals(1, contacts.getRecords().size());
		click(R.id.tv_delete_contact);
		assertEquals("联系人已经被清除", ShadowToast.getTextOfLatestToast());
		assertTrue(contacts.getRecords().isEmpty());
		click(R.id.tv_protocol);
		assertEquals("android.intent.action.SelectAgreementActivity",
				shadowOf(activity).getNextStartedActivity().getAction());
		click(R.id.tv_about_app);
		Intent about = shadowOf(activity).getNextStartedActivity();
		// Starting the help screen with the intent sent by about checks that it shows the about
		// text.
		Activity help = Robolectric.buildActivity(HelpActivity.class, about).setup().get();
		assertEquals(help.getString(R.string.about_text),
				((TextView) help.findViewById(R.id.help_text)).getText().toString());
	}

	@Test
	public void aNewerVersionIsOfferedAndItsApkArrivesWhole() throws Exception {
		// The stub reports version 2, which the check must treat as newer; the equal case uses 1.
		SzgaServer.version = 2;
		click(R.id.tv_check_app_version);
		Waits.until(() -> shownAlert() != null);
		assertEquals("发现新版本，是否更新", shadowOf(shownAlert()).getMessage());
		shownAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent[] install = new Intent[1];
		// The one-slot array lets the lambda keep the intent it polled, since
		// getNextStartedActivity removes the intent from the queue.
		Waits.until(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The install goes through a content URI, and the saved apk must match the stub's bytes
		// exactly.
		assertEquals("content://org.cyvito.fileprovider/apk/android_szga_new.apk", install[0].getData().toString());
		assertArrayEquals(SzgaServer.apk(),
				Files.readAllBytes(new File(Tools.getStorageDir() + "android_szga_new.apk").toPath()));
	}

	@Test
	public void backStopsTheDownload() throws Exception {
		click(R.id.tv_check_app_version);
		Waits.until(() -> shownAlert() != null);
		shownAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// only the click itself, so that BACK comes while the download runs
		shadowOf(Looper.getMainLooper()).runOneTask();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof ProgressDialog && loading.isShowing());
		loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Half a second gives the download thread time to see the cancel before the looper is
		// drained.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(loading.isShowing());
		// Cancelling starts no install and leaves no apk file behind.
		assertTrue(shadowOf(activity).getNextStartedActivity() == null);
		assertFalse(new File(Tools.getStorageDir() + "android_szga_new.apk").exists());
	}

	@Test
	public void theSameVersionSaysItIsTheLatest() throws Exception {
		SzgaServer.version = 1;
		click(R.id.tv_check_app_version);
		// Polls for any toast, since the check answers off the main thread.
		Waits.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals("当前已是最新版本！", ShadowToast.getTextOfLatestToast());
		assertTrue(shownAlert() == null);
	}
}
