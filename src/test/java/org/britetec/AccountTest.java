/*
 * Drives the account screens under Robolectric against SzgaServer, which is started before each
 * test and stopped after it: two-step registration with an SMS code, login, refusals of bad input,
 * and the user centre. The helpers type into views by id and click the submit views, and
 * Waits.until polls for the replies that arrive in the background. Each test checks the outcome in
 * the latest toast, the next started activity, the server's smsCodes and accounts maps and the
 * "szga" preferences. registStep1 has to run before fillStep2, because step 2 types the code that
 * step 1 waits for.
 */
package org.britetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.SzgaServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * CARD counts as a valid 18-digit id number here: registrationRefusals changes only its last
     * digit and gets the check-digit refusal.
     */
    static final String PHONE = "13800138000";
    static final String CARD = "440301198506150024";

    @Before
    public void startServer() throws Exception {
        SzgaServer.start();
    }

    @After
    public void stopServer() {
        SzgaServer.stop();
    }

    static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE. This is the file in which the tests find account, pwd and
        // auto_login after the screens act.
        return RuntimeEnvironment.getApplication().getSharedPreferences("szga", 0);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Register step 1: the account and password; returns the opened step 2 with its SMS sent. */
    static RegistNextActivity registStep1(String phone) throws Exception {
        RegistActivity regist = Robolectric.setupActivity(RegistActivity.class);
        type(regist, R.id.regist_account, phone);
        type(regist, R.id.regist_password, "secret1");
        regist.findViewById(R.id.regist_submit).performClick();
        // Takes the intent off the shadow's queue. It is null if the click started nothing, so the
        // next line would throw instead of merely failing.
        Intent next = shadowOf(regist).getNextStartedActivity();
        assertEquals(RegistNextActivity.class.getName(), next.getComponent().getClassName());
        // The code is sent in the background. Waiting until the server holds it keeps callers from
        // reading a null code from smsCodes.
        Waits.until(() -> SzgaServer.smsCodes.containsKey(phone));
        // Starting step 2 from the very intent step 1 built passes on whatever extras step 1 put
        // in it.
        return Robolectric.buildActivity(RegistNextActivity.class, next).setup().get();
    }

    /**
     * Checks nothing itself, so callers read the toast, the finishing state or the server to learn
     * the result.
     */
    static void fillStep2(RegistNextActivity next, String code, String card) {
        type(next, R.id.regist_next_code, code);
        type(next, R.id.regist_next_name, "张三");
        type(next, R.id.regist_next_card, card);
        ((android.widget.CheckBox) next.findViewById(R.id.regist_next_yyxy_checkbox)).setChecked(true);
        next.findViewById(R.id.regist_next_over).performClick();
    }

    @Test
    public void registerThenLogIn() throws Exception {
        // With login_type 1, both the registration and the later login end on PopulationActivity.
        // userCentreShowsSavesAndLogsOut passes 2 and ends on UserCenterActivity instead.
        Intent toLogin = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("login_type", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        login.findViewById(R.id.login_regist).performClick();
        assertEquals(RegistActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        RegistNextActivity next = registStep1(PHONE);
        fillStep2(next, SzgaServer.smsCodes.get(PHONE), CARD);
        // The step-2 screen finishes only after the background registration reply comes back, so
        // the asserts below must wait for it.
        Waits.until(() -> next.isFinishing());
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(PopulationActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertEquals("张三", SzgaServer.accounts.get(PHONE).name);
        assertEquals(PHONE, prefs().getString("account", ""));

        // commit writes synchronously, so nothing the registration saved carries into the login
        // form below.
        prefs().edit().clear().commit();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        type(again, R.id.login_account, PHONE);
        type(again, R.id.login_password, "wrong");
        again.findViewById(R.id.login_submit).performClick();
        // The wrong password is refused by the server's reply rather than locally, so the toast
        // has to be awaited.
        Waits.until(() -> "帐号或密码错误！".equals(ShadowToast.getTextOfLatestToast()));
        type(again, R.id.login_password, "secret1");
        again.findViewById(R.id.login_submit).performClick();
        Waits.until(() -> again.isFinishing());
        assertEquals(PopulationActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // A successful login turns auto_login on and keeps the password itself in the preferences.
        assertTrue(prefs().getBoolean("auto_login", false));
        assertEquals("secret1", prefs().getString("pwd", ""));
    }

    @Test
    public void registrationRefusals() throws Exception {
        RegistActivity regist = Robolectric.setupActivity(RegistActivity.class);
        // None of these three refusals is awaited, so each is decided on the spot, in the order
        // empty phone, bad format, short password.
        regist.findViewById(R.id.regist_submit).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.regist_account, "12345");
        regist.findViewById(R.id.regist_submit).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.regist_account, PHONE);
        // "12 34" is five characters, which is under six even with its space counted.
        type(regist, R.id.regist_password, "12 34");
        regist.findViewById(R.id.regist_submit).performClick();
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(regist).getNextStartedActivity());

        RegistNextActivity next = registStep1(PHONE);
        // Picks a code sure to differ from the one sent: if the server sent "000000", the test
        // types "111111", and otherwise "000000".
        fillStep2(next, "000000".equals(SzgaServer.smsCodes.get(PHONE)) ? "111111" : "000000", CARD);
        Waits.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // This card differs from CARD only in its last digit, and the refusal comes with no wait,
        // so the check digit is verified locally.
        fillStep2(next, SzgaServer.smsCodes.get(PHONE), "440301198506150025");
        assertEquals("身份证校验码错误", ShadowToast.getTextOfLatestToast());
        // Seventeen digits, so the length check answers before any check digit could be tested.
        fillStep2(next, SzgaServer.smsCodes.get(PHONE), "44030119851315002");
        assertEquals("身份证号码应为15位或18位数字", ShadowToast.getTextOfLatestToast());
        // No refusal above created the account.
        assertFalse(SzgaServer.accounts.containsKey(PHONE));

        // the code button is off while it counts down, and sends a new code when on again
        assertFalse(next.getCodeButton.isEnabled());
        // Advancing the paused main looper's clock by 61 seconds runs the countdown's posted steps
        // to their end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(next.getCodeButton.isEnabled());
        // Removing the old code means the wait below can only succeed on a newly sent one.
        SzgaServer.smsCodes.remove(PHONE);
        next.getCodeButton.performClick();
        assertFalse(next.getCodeButton.isEnabled());
        Waits.until(() -> SzgaServer.smsCodes.containsKey(PHONE));
    }

    @Test
    public void userCentreShowsSavesAndLogsOut() throws Exception {
        Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("login_type", 2)).setup();
        RegistNextActivity next = registStep1(PHONE);
        fillStep2(next, SzgaServer.smsCodes.get(PHONE), CARD);
        Waits.until(() -> next.isFinishing());
        Intent toCentre = shadowOf(next).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), toCentre.getComponent().getClassName());

        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class, toCentre).setup().get();
        // The user centre fills its fields from a background fetch. The card field is the last
        // value awaited before the other fields are read.
        Waits.until(() -> CARD.equals(((EditText) centre.findViewById(R.id.user_center_user_pagers_num)).getText().toString()));
        assertEquals("张三", ((EditText) centre.findViewById(R.id.user_center_user_name)).getText().toString());
        assertEquals("身份证", ((EditText) centre.pagersEdit).getText().toString());
        // touching the document type opens its choices
        centre.pagersEdit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Dismissing the dialog here makes the later getLatestAlertDialog return the exit
        // confirmation instead.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        type(centre, R.id.user_center_user_name, "李四");
        centre.boyRadio.setChecked(true);
        centre.findViewById(R.id.user_center_submit).performClick();
        Waits.until(() -> "信息修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("李四", SzgaServer.accounts.get(PHONE).name);
        // Ticking boyRadio is stored on the server as sex "1".
        assertEquals("1", SzgaServer.accounts.get(PHONE).sex);

        centre.findViewById(R.id.user_center_exit_account).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm click posted, including finishing the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(centre.isFinishing());
        assertFalse(prefs().getBoolean("auto_login", true));
        // Logout sets the saved account to "" rather than removing it, since the null default
        // would otherwise show.
        assertEquals("", prefs().getString("account", null));
    }
}
