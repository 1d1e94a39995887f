/*
 * Covers app start under Robolectric: the splash screen on first and later runs, the agreement
 * screen, and device registration against the SzgaServer stub. It also covers the launcher
 * shortcut, the started services, and the home grid with its dial and exit dialogs. State lives in
 * the "szga" preferences, and tests set is_first_login, isAgree and auto_login there to choose a
 * path before starting an activity. Work the splash does on its own threads is awaited by polling:
 * nextStarted for the next screen, Waits.forThreads for RegistKeyThread, and a loop for
 * ImageLoader.
 */
package org.britetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.cyvito.page.ScrollLayout;
import org.cyvito.service.BootService;
import org.drariria.util.AppConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.SzgaServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private Application app;
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		SzgaServer.start();
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("szga", Context.MODE_PRIVATE);
		Host.givePhoneIds(app);
	}

	@After
	public void tearDown() {
		SzgaServer.stop();
	}

	/** Waits for the splash's own thread to start the next screen. */
	static Intent nextStarted(Activity activity) throws InterruptedException {
		// Makes up to 100 tries 100 ms apart, about ten seconds, then returns null, so a test
		// fails on its assert rather than hanging.
		for (int i = 0; i < 100; i++) {
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(100);
		}
		return null;
	}

	@Test
	public void firstRunShowsGuideThenAgreementThenHome() {
		// No flags are set, so this is a first run: layout1 shows a three-page guide, and the row
		// holds three children.
		SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
		assertEquals(View.VISIBLE, splash.findViewById(R.id.splashscreen_layout1).getVisibility());
		ViewPager pager = (ViewPager) splash.findViewById(R.id.splashscreen_viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, ((android.view.ViewGroup) splash.findViewById(R.id.splashscreen_layout)).getChildCount());

		// The button sits on the last page, index 2; idling lets the page change settle before the
		// click.
		pager.setCurrentItem(2);
		ShadowLooper.idleMainLooper();
		splash.findViewById(R.id.splashscreen_item_btn).performClick();
		// The default is true, so reading false proves the click wrote the key.
		assertFalse(prefs.getBoolean("is_first_login", true));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());

		// Agreeing saves isAgree, starts the home screen and finishes the agreement screen.
		AgreementActivity agreement = Robolectric.setupActivity(AgreementActivity.class);
		agreement.findViewById(R.id.agreement_agree).performClick();
		assertTrue(prefs.getBoolean("isAgree", false));
		assertEquals(AlarmActivity.class.getName(),
				shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
		assertTrue(agreement.isFinishing());
	}

	@Test
	public void disagreeLeavesAndSettingsActionOpensAgreement() {
		AgreementActivity agreement = Robolectric.setupActivity(AgreementActivity.class);
		agreement.findViewById(R.id.agreement_disagree).performClick();
		assertTrue(agreement.isFinishing());
		// Disagree finishes without starting anything and saves nothing.
		assertNull(shadowOf(agreement).getNextStartedActivity());
		assertFalse(prefs.getBoolean("isAgree", false));

		// This action must resolve to AgreementActivity through the manifest, since settings opens
		// the agreement by action.
		Intent byAction = new Intent("android.intent.action.SelectAgreementActivity");
		assertEquals(AgreementActivity.class.getName(),
				app.getPackageManager().resolveActivity(byAction, 0).activityInfo.name);
	}

	@Test
	public void laterRunRegistersDeviceAndGoesHome() throws Exception {
		// With both flags set, the guide and agreement are skipped, and layout2 shows the version
		// label.
		prefs.edit().putBoolean("is_first_login", false).putBoolean("isAgree", true).commit();
		SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
		assertEquals(View.VISIBLE, splash.findViewById(R.id.splashscreen_layout2).getVisibility());
		assertEquals("beta 1.0", ((TextView) splash.findViewById(R.id.versionNumber)).getText().toString());

		Intent next = nextStarted(splash);
		assertEquals(AlarmActivity.class.getName(), next.getComponent().getClassName());
		// The key is read only after the registration thread ends, since that thread writes the
		// preference on its own.
		Waits.forThreads(RegistKeyThread.class);
		String key = prefs.getString("registKey", "");
		// A reachable server must yield a 16-character key.
		assertEquals(16, key.length());
	}

	@Test
	public void unreachableServerLeavesKeyEmpty() throws Exception {
		// The server is stopped before the splash starts, so registration fails and the key stays
		// at its empty default.
		SzgaServer.stop();
		prefs.edit().putBoolean("is_first_login", false).putBoolean("isAgree", true).commit();
		SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
		assertNotNull(nextStarted(splash));
		Waits.forThreads(RegistKeyThread.class);
		assertEquals("", prefs.getString("registKey", ""));
	}

	@Test
	public void firstRunAddsShortcutOnceAndStartsServices() throws Exception {
		SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		// A first run sends exactly one broadcast, the shortcut install named after quick_alarm,
		// and records the shortcut in preferences.
		assertEquals(1, broadcasts.size());
		Intent shortcut = broadcasts.get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals(app.getString(R.string.quick_alarm), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertTrue(prefs.getBoolean(AppConfig.SHORTCUT_E_ALARM, false));
		assertEquals(BootService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		// ImageLoader is set up off the main thread, so the test polls up to 50 times, 100 ms
		// apart.
		for (int i = 0; i < 50 && !ImageLoader.getInstance().isInited(); i++) {
			Thread.sleep(100);
		}
		assertTrue(ImageLoader.getInstance().isInited());

		// On a second start, with the shortcut flag already saved, no broadcast is sent.
		shadowOf(app).clearBroadcastIntents();
		Robolectric.setupActivity(SplashScreenActivity.class);
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
	}

	@Test
	public void homeShowsNineEntriesOnTwoPagesAndOpensThem() {
		AlarmActivity home = Robolectric.setupActivity(AlarmActivity.class);
		ScrollLayout pages = (ScrollLayout) home.findViewById(R.id.alarm_scroll_layout);
		// Nine entries: six on the first page and three on the second.
		assertEquals(2, pages.getChildCount());
		GridView first = (GridView) pages.getChildAt(0);
		GridView second = (GridView) pages.getChildAt(1);
		assertEquals(6, first.getAdapter().getCount());
		assertEquals(3, second.getAdapter().getCount());

		// Entry i is at position i % 6 on the first page when i < 6, else on the second; for
		// example, i = 7 is position 1 of the second page and expects BsznIndexActivity. Entry 0
		// is null because it opens a dialog, tested separately.
		Class<?>[] screens = { null, LoginActivity.class, YjjbActivity.class, NewActivity2.class,
				A_QuickNum.class, SettingsActivity.class, TrafficInfoActivity.class,
				BsznIndexActivity.class, AffairsContainerActivity.class };
		for (int i = 1; i < screens.length; i++) {
			GridView grid = i < 6 ? first : second;
			grid.performItemClick(null, i % 6, i % 6);
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
		// Entry 1 without auto_login opens login with login_type 1; with auto_login true it opens
		// PopulationActivity instead.
		first.performItemClick(null, 1, 1);
		Intent login = shadowOf(home).getNextStartedActivity();
		assertEquals(1, login.getIntExtra("login_type", 0));

		prefs.edit().putBoolean("auto_login", true).commit();
		first.performItemClick(null, 1, 1);
		assertEquals(PopulationActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void entryZeroConfirmsThenDials110() {
		AlarmActivity home = Robolectric.setupActivity(AlarmActivity.class);
		GridView first = (GridView) ((ScrollLayout) home.findViewById(R.id.alarm_scroll_layout)).getChildAt(0);
		first.performItemClick(null, 0, 0);
		// The first tap only shows a confirm dialog, and cancel closes it without starting
		// anything.
		assertNull(shadowOf(home).getNextStartedActivity());
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.a_btn_mydialog_cannel).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(home).getNextStartedActivity());

		first.performItemClick(null, 0, 0);
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.a_btn_mydialog_sure).performClick();
		// Confirm starts ACTION_CALL with tel:0755110 and closes the dialog.
		Intent call = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0755110", call.getData().toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backShowsExitDialog() {
		AlarmActivity home = Robolectric.setupActivity(AlarmActivity.class);
		// onKeyDown is called directly; BACK must show the exit confirmation, and cancel keeps the
		// activity open.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确定退出吗？",
				((TextView) dialog.findViewById(R.id.a_tv_mydialog_content)).getText().toString());
		dialog.findViewById(R.id.a_btn_mydialog_cannel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());
	}
}
