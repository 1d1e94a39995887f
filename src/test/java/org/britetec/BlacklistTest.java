/*
 * Checks the blacklist features under Robolectric: the three-tab manager, the list fetched from
 * SzgaServer, and blocking of calls and SMS from listed numbers once their settings are on. setUp
 * starts the server and makes AsyncTasks run inline, so a screen's refresh is done once its posted
 * results are idled. launch replays an app start so the device gets its registKey and the started
 * services run. ring and receiveSms then push a call state or an ordered SMS broadcast through the
 * platform shadows. The tests read started activities, dialogs, list adapters and content-resolver
 * inserts.
 */
package org.britetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cyvito.f.remote.UserClient;
import org.drariria.util.AppConfig;
import org.drariria.util.SharedPrefs;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.server.SzgaServer;

@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {
	/**
	 * The first number the server lists, and the number that is rung and texted.
	 */
	static final String BLACK = "13800000001";
	Application app;
	SharedPrefs prefs;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Wraps the same "szga" file in which the tests set registKey and the two intercept flags
		// that the app reads.
		prefs = new SharedPrefs(app, "szga");
		SzgaServer.start();
		// The refresh runs where the screen starts it, so the test sees its outcome.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		SzgaServer.stop();
	}

	/** Opens the blacklist tab and returns the numbers it lists. */
	List<String> openBlacklist() {
		BlackNum screen = Robolectric.setupActivity(BlackNum.class);
		// Delivers the refresh's results, which are posted to the paused main looper, before the
		// adapter is read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) screen.findViewById(R.id.black_num_list);
		List<String> numbers = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			numbers.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_black_num)).getText().toString());
		return numbers;
	}

	/** A later launch of the app: the splash stores the device key, and BootService runs. */
	void launch() throws Exception {
		Host.givePhoneIds(app);
		// These two flags put the splash on the path of a later launch, as an earlier accepted
		// launch would have left them.
		prefs.putBoolean("is_first_login", false);
		prefs.putBoolean("isAgree", true);
		SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
		Host.runStartedServices(app);
		StartTest.nextStarted(splash);
		// Waits for the key-registration threads to end, so registKey is stored before any call or
		// SMS arrives.
		Waits.forThreads(RegistKeyThread.class);
	}

	void ring(String number) {
		// Setting the ringing state notifies the app's call-state listeners, and idling runs
		// whatever they post.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setCallState(TelephonyManager.CALL_STATE_RINGING, number);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void radioButtonsSwitchTheThreeTabs() {
		BlackManage manage = Robolectric.setupActivity(BlackManage.class);
		// The manager opens on the blacklist tab, and each radio button switches to its tab by
		// tag.
		assertEquals("blacknum", manage.getTabHost().getCurrentTabTag());
		((RadioButton) manage.findViewById(R.id.btn_black_num_msgs)).performClick();
		assertEquals("blacknummsgs", manage.getTabHost().getCurrentTabTag());
		((RadioButton) manage.findViewById(R.id.btn_black_num_calls)).performClick();
		assertEquals("blacknumcalls", manage.getTabHost().getCurrentTabTag());
		manage.findViewById(R.id.btn_black_manager_back).performClick();
		assertTrue(manage.isFinishing());
	}

	@Test
	public void blacklistFromTheServerIsListedAndKeptWhenARefreshFails() {
		// Before the device has a registKey, the fetch yields nothing and the list is empty.
		assertEquals(0, openBlacklist().size());
		prefs.putString("registKey", new UserClient().registDevice(Host.DEVICE_ID, Host.SUBSCRIBER_ID));
		// Once the key is stored, the list shows the server's three numbers in the server's order.
		assertEquals(Arrays.asList(BLACK, "075561234567", "13912345678"), openBlacklist());
		prefs.putString("registKey", "unknown");
		// With a key the server does not know, the refresh fails and the three numbers from the
		// previous open are still shown.
		assertEquals(3, openBlacklist().size());
	}

	@Test
	public void blacklistedCallIsBlockedOnlyWhileTheSettingIsOn() throws Exception {
		launch();
		ring(BLACK);
		// With the call setting off, even a listed number starts nothing.
		assertNull(shadowOf(app).getNextStartedActivity());

		prefs.putBoolean(AppConfig.INTERCEPT_PHONE, true);
		ring("13900000002");
		ring("13912345678");
		assertNull(shadowOf(app).getNextStartedActivity());
		ring(BLACK);
		Intent notice = shadowOf(app).getNextStartedActivity();
		assertEquals(PassivityTelActivity.class.getName(), notice.getComponent().getClassName());
		PassivityTelActivity shown = Robolectric.buildActivity(PassivityTelActivity.class, notice).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The notice dialog shows the blocked number in square brackets.
		assertTrue(shadowOf(dialog).getMessage().toString().contains("[" + BLACK + "]"));
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown.isFinishing());

		// The notice above and this ring both come from BLACK with the setting on, and they share
		// one row that counts 2. The ring made while the setting was off left no record.
		ring(BLACK);
		BlackNumCalls calls = Robolectric.setupActivity(BlackNumCalls.class);
		ListView list = (ListView) calls.findViewById(R.id.lv_black_calls_list);
		ListAdapter adapter = list.getAdapter();
		assertEquals(1, adapter.getCount());
		android.view.View row = adapter.getView(0, null, list);
		assertEquals(BLACK, ((TextView) row.findViewById(R.id.black_call_log_tv_number)).getText().toString());
		assertEquals("2次", ((TextView) row.findViewById(R.id.black_call_log_tv_count)).getText().toString());

		// Tapping a row asks first; the positive button calls the number back with ACTION_CALL.
		list.performItemClick(row, 0, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + BLACK, call.getDataString());
	}

	/** An SMS-DELIVER PDU (no SMSC, UCS2 text) as a phone's radio hands it over. */
	static byte[] deliverPdu(String from, String text) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0x00);
		pdu.write(0x04);
		// The address length is given in digits, not bytes, so BLACK writes 11.
		pdu.write(from.length());
		pdu.write(0x81);
		// Digits are packed two per byte with the second digit in the high half, padding an odd
		// count with F. For example, "13800000001" becomes "13800000001F", and its first pair "13"
		// is written as 0x31.
		String digits = from.length() % 2 == 1 ? from + "F" : from;
		for (int i = 0; i < digits.length(); i += 2)
			pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		pdu.write(0x00);
		pdu.write(0x08);
		byte[] time = { 0x62, 0x21, 0x61, 0x01, 0x00, 0x00, 0x23 };
		pdu.write(time, 0, time.length);
		// The length byte counts bytes of UTF-16BE. "测试短信" is four characters, so it writes 8.
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		pdu.write(body.length);
		pdu.write(body, 0, body.length);
		return pdu.toByteArray();
	}

	/** Sends the SMS as the phone does and tells whether it reached an inbox writer below the app. */
	boolean receiveSms(String from, String text) {
		// Held in an array so the anonymous receiver can set it.
		final boolean[] reached = { false };
		IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
		// Priority 0 keeps this receiver behind any higher-priority receiver of the ordered
		// broadcast, so it sees the SMS only if no one before it aborts it.
		filter.setPriority(0);
		BroadcastReceiver inbox = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				reached[0] = true;
			}
		};
		app.registerReceiver(inbox, filter);
		Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
		sms.putExtra("pdus", new Object[] { deliverPdu(from, text) });
		sms.putExtra("format", "3gpp");
		// An ordered broadcast is used so that a receiver aborting it can stop delivery to the
		// receiver below.
		app.sendOrderedBroadcast(sms, null);
		shadowOf(Looper.getMainLooper()).idle();
		// Unregistering means each call counts only its own delivery.
		app.unregisterReceiver(inbox);
		return reached[0];
	}

	@Test
	public void blacklistedSmsIsKeptFromTheInboxListedAndMovedBack() throws Exception {
		launch();
		// With the SMS setting off, even BLACK's message reaches the inbox.
		assertTrue(receiveSms(BLACK, "测试短信"));
		prefs.putBoolean(AppConfig.INTERCEPT_MSG, true);
		assertTrue(receiveSms("13900000002", "你好"));
		// With the setting on, only the listed sender is withheld.
		assertFalse(receiveSms(BLACK, "中奖通知"));

		ActivityController<BlackNumMsgs> controller = Robolectric.buildActivity(BlackNumMsgs.class).setup();
		BlackNumMsgs msgs = controller.get();
		ListView list = (ListView) msgs.findViewById(R.id.lv_black_msg_list);
		assertEquals(1, list.getAdapter().getCount());
		android.view.View row = list.getAdapter().getView(0, null, list);
		assertEquals(BLACK, ((TextView) row.findViewById(R.id.black_msg_num)).getText().toString());
		assertEquals("中奖通知", ((TextView) row.findViewById(R.id.black_msg_content)).getText().toString());

		list.performItemClick(row, 0, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming inserts the message into the system inbox with its address and body, and
		// drops the row from the list.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowContentResolver resolver = shadowOf(msgs.getContentResolver());
		ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
		assertEquals("content://sms/inbox", insert.getUri().toString());
		assertEquals(BLACK, insert.getContentValues().getAsString("address"));
		assertEquals("中奖通知", insert.getContentValues().getAsString("body"));
		assertEquals(0, list.getAdapter().getCount());

		// Pausing and resuming reloads the list, and the row stays gone, so the move also removed
		// the message from the app's store.
		controller.pause().resume();
		assertEquals(0, ((ListView) msgs.findViewById(R.id.lv_black_msg_list)).getAdapter().getCount());
	}
}
