/*
 * Drives the feedback screen end to end against a local stub server. setUp starts SzgaServer,
 * grants phone-state permission and gives the telephony service a line number and SIM operator
 * before the activity is created, and tearDown stops the server. Submitting is checked through
 * toasts, so the helper clicks submit and pumps the main looper until one appears. One test checks
 * the JSON fields the server receives. The other checks that no module, blank details or a stopped
 * server each end in a toast with nothing stored.
 */
package org.britetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.SzgaServer;

@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

	private FeedBackActivity activity;

	@Before
	public void setUp() throws Exception {
		SzgaServer.start();
		Application app = RuntimeEnvironment.getApplication();
		// Permission and telephony values must be set before setupActivity, because the phone
		// field is already filled from the line number when the first test starts.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setLine1Number("13800138000");
		shadowOf(tm).setSimOperator("46001");
		activity = Robolectric.setupActivity(FeedBackActivity.class);
	}

	@After
	public void tearDown() {
		SzgaServer.stop();
	}

	/** Opens the module dialog and returns its list with its rows laid out. */
	private ListView openModules() {
		activity.findViewById(R.id.feedback_gnmk_btn).performClick();
		// The dialog's list is looked up by the numeric view id 10086. populateItems lays out its
		// rows so that getChildAt returns real row views.
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(10086);
		shadowOf(list).populateItems();
		return list;
	}

	/**
	 * Resets the toast record first, so an older toast cannot be taken as the answer. It then
	 * polls up to 500 times with 10 ms sleeps, about 5 s in all, idling the main looper each round
	 * so a posted reply can raise its toast.
	 */
	private void submitAndWaitForToast() throws InterruptedException {
		ShadowToast.reset();
		activity.findViewById(R.id.feedback_submit).performClick();
		for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void feedbackArrivesAtTheServerWithItsFields() throws Exception {
		assertEquals("13800138000", ((EditText) activity.findViewById(R.id.feedback_phone)).getText().toString());
		ListView list = openModules();
		// the row's radio goes through FeedBackHandler
		list.getChildAt(3).findViewById(R.id.feedback_fun_list_item_radio).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("户政业务", ((Button) activity.findViewById(R.id.feedback_gnmk_btn)).getText().toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		activity.findViewById(R.id.feedback_appraise_bad).performClick();
		((EditText) activity.findViewById(R.id.feedback_details)).setText("预约页面打不开");
		((EditText) activity.findViewById(R.id.feedback_phone)).setText(" 13900139000 ");
		submitAndWaitForToast();

		assertEquals("提交成功，感谢您的反馈！", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertEquals(1, SzgaServer.feedback.size());
		JSONObject sent = new JSONObject(SzgaServer.feedback.get(0));
		assertEquals("户政业务", sent.getString("TYPE"));
		assertEquals("预约页面打不开", sent.getString("MESSAGE"));
		assertEquals("不满意", sent.getString("APK_AGREEMENT"));
		assertEquals("13900139000", sent.getString("MOBILE_NUMBER"));
		assertEquals("13800138000", sent.getString("PHONE_NUMBER"));
		assertEquals("中国联通", sent.getString("MOBILE_IMEI"));
		assertEquals("1.0", sent.getString("APK_VERSION"));
	}

	@Test
	public void noModuleBlankDetailsOrNoServerSendNothing() throws Exception {
		((EditText) activity.findViewById(R.id.feedback_details)).setText("有意见");
		submitAndWaitForToast();
		assertEquals("请选择功能模块！！！", ShadowToast.getTextOfLatestToast());

		// Row 6 is picked through the list's item click rather than its radio, and it still sets
		// the module button text.
		shadowOf(openModules()).performItemClick(6);
		assertEquals("其他", ((Button) activity.findViewById(R.id.feedback_gnmk_btn)).getText().toString());
		((EditText) activity.findViewById(R.id.feedback_details)).setText("   ");
		submitAndWaitForToast();
		assertEquals("请填写反馈意见！！！", ShadowToast.getTextOfLatestToast());
		assertTrue(SzgaServer.feedback.isEmpty());

		// With the server stopped, the third submit fails and the activity stays open instead of
		// finishing as it does on success. tearDown then stops the server a second time.
		SzgaServer.stop();
		((EditText) activity.findViewById(R.id.feedback_details)).setText("有意见");
		submitAndWaitForToast();
		assertEquals("提交失败，请稍后再试！", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
