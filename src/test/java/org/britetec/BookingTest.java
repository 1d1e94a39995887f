/*
 * Tests booking an appointment at a service point under Robolectric against SzgaServer. Before
 * each test, an account is registered through ReservationClient and saved in the preferences as
 * the auto-login user. form fills a PopulationActionActivity with a person, then uses pick to
 * choose a point and then a business in ScheduleSelectActivity, and pickTime to choose a day and a
 * slot in the time popup. The point must be picked before the business, because the form refuses
 * the business row while no point is chosen. Tests then submit and check SzgaServer.bookings,
 * toasts, and the detail, list, search and map screens.
 */
package org.britetec;

import static org.britetec.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.cyvito.dialog.MessageDialog;
import org.cyvito.f.remote.ReservationClient;
import org.cyvito.model.CaseRecord;
import org.cyvito.model.LocationInfo;
import org.cyvito.model.PersonInfo;
import org.cyvito.model.ScheduleItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.SzgaServer;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    static final String PHONE = "13800138000";
    static final String CARD = "440301198506150024";
    static final String CARD2 = "440304199203204412";

    @Before
    public void registerAndLogIn() throws Exception {
        SzgaServer.start();
        ReservationClient client = new ReservationClient();
        // Makes the server store an SMS code for PHONE, which the register call below reads back
        // from smsCodes.
        client.checkAccount(PHONE);
        PersonInfo user = new PersonInfo();
        user.setCode(PHONE);
        // The setters carry the registration fields as the client sends them: setPhone holds the
        // password, setDistrict the SMS code, setEmail the document type and setAddress the card.
        user.setPhone("secret1");
        user.setDistrict(SzgaServer.smsCodes.get(PHONE));
        user.setName("张三");
        user.setEmail("身份证");
        user.setLevel(3);
        user.setAddress(CARD);
        // "1" is the reply the test accepts as a completed registration.
        assertEquals("1", client.register(user));
        // With auto_login, account and pwd saved, the booking screens act for this user without
        // any login screen.
        AccountTest.prefs().edit().putBoolean("auto_login", true).putString("account", PHONE)
                .putString("pwd", "secret1").commit();
    }

    @After
    public void stopServer() {
        SzgaServer.stop();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the picker from a form row, picks the entry named name, hands the choice back. */
    static ScheduleSelectActivity pick(PopulationActionActivity form, int row, String filter, String name) throws Exception {
        form.findViewById(row).performClick();
        // The row click starts the picker. The test builds the picker from that same intent so it
        // gets the form's extras.
        Intent toSelect = shadowOf(form).getNextStartedActivity();
        ScheduleSelectActivity select = Robolectric.buildActivity(ScheduleSelectActivity.class, toSelect).setup().get();
        ListView list = (ListView) select.findViewById(R.id.schedule_select_list);
        // The picker loads its entries in the background, and the filter is typed only once they
        // are there.
        Waits.until(() -> list.getAdapter().getCount() > 0);
        type(select, R.id.schedule_select_search, filter);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are compared whole against name after filtering, so only an exact match is
            // clicked.
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
            }
        }
        assertTrue(select.isFinishing());
        // Robolectric does not route results between activities built separately, so the picker's
        // result intent is handed to the form by hand.
        shadowOf(form).receiveResult(toSelect, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        return select;
    }

    /** Picks a day and a slot in the time popup. */
    static void pickTime(PopulationActionActivity form, int day, int slot) throws Exception {
        // The selector exists only once the form has loaded the slots for the chosen business, and
        // searching stays true while that load runs.
        Waits.until(() -> form.timeSlotSelector != null && !form.searching);
        form.findViewById(R.id.population_time_layout).performClick();
        assertTrue(form.timeSlotSelector.popup.isShowing());
        View popup = form.timeSlotSelector.popup.getContentView();
        ((ListView) popup.findViewById(R.id.time_wheel_days)).performItemClick(null, day, day);
        Waits.until(() -> true);
        ((ListView) popup.findViewById(R.id.time_wheel_slots)).performItemClick(null, slot, slot);
        popup.findViewById(R.id.time_wheel_ok).performClick();
        Waits.until(() -> true);
    }

    /**
     * Fills fixed name and phone values, the 香蜜湖 point, the business named by typeName, and day 1
     * with the given slot index.
     */
    static PopulationActionActivity form(String card, String typeName, int slot) throws Exception {
        PopulationActionActivity form = Robolectric.setupActivity(PopulationActionActivity.class);
        type(form, R.id.population_account, "王五");
        type(form, R.id.population_card_num, card);
        type(form, R.id.population_phone_num, "13912345678");
        pick(form, R.id.population_addr_layout, "香蜜", "香蜜湖派出所户政窗口");
        pick(form, R.id.population_type_layout, typeName, typeName);
        pickTime(form, 1, slot);
        return form;
    }

    @Test
    public void bookSeeListedThenCancel() throws Exception {
        ActivityController<PopulationActivity> listing = Robolectric.buildActivity(PopulationActivity.class).setup();
        PopulationActivity list = listing.get();
        Waits.until(() -> list.noDataLayout.getVisibility() == View.VISIBLE);
        list.findViewById(R.id.population_order_next).performClick();
        assertEquals(PopulationActionActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        listing.pause();

        PopulationActionActivity form = form(CARD2, "身份证办理", 3);
        // The first 10 characters are the day as yyyy-MM-dd. After a space comes the slot as HH:mm
        // and the places left in parentheses, here 15:00 with 1.
        String day = text(form, R.id.population_time).substring(0, 10);
        assertEquals(day + " 15:00  (1)", text(form, R.id.population_time));
        form.findViewById(R.id.population_submit).performClick();
        Waits.until(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent toDetail = shadowOf(form).getNextStartedActivity();
        // The server stores the slot as the four-digit code, so "15:00" is booked as "1500".
        assertEquals("1500", SzgaServer.bookings.get(0).slot);
        // After a successful booking the form clears its point field. In bookingRefusals, a
        // refused booking leaves it filled.
        assertEquals("", text(form, R.id.population_addr));

        PopulationDescActivity detail = Robolectric.buildActivity(PopulationDescActivity.class, toDetail).setup().get();
        assertEquals(SzgaServer.bookings.get(0).orderNo, text(detail, R.id.population_desc_yyh));
        assertEquals("王五", text(detail, R.id.population_desc_name));
        assertEquals("13912345678", text(detail, R.id.population_desc_phone));
        assertEquals(day + " 15:00", text(detail, R.id.population_desc_time));
        assertEquals("已预约", text(detail, R.id.population_desc_yy_status));

        // the booked person is a contact now; the picker fills the form with them
        PopulationActionActivity next = Robolectric.setupActivity(PopulationActionActivity.class);
        next.findViewById(R.id.population_account_img).performClick();
        AlertDialog contacts = ShadowAlertDialog.getLatestAlertDialog();
        contacts.getListView().performItemClick(null, 0, 0);
        assertEquals("王五", text(next, R.id.population_account));
        assertEquals(CARD2, text(next, R.id.population_card_num));
        assertEquals("13912345678", text(next, R.id.population_phone_num));

        // Resuming the paused list reloads it from the server, which now holds one booking.
        listing.resume();
        Waits.until(() -> list.orderList.getVisibility() == View.VISIBLE && list.orderList.getAdapter().getCount() == 1);
        list.orderList.performItemClick(null, 0, 0);
        Intent toBooked = shadowOf(list).getNextStartedActivity();
        assertEquals("1", ((CaseRecord) toBooked.getSerializableExtra("bean")).getName());
        PopulationDescActivity booked = Robolectric.buildActivity(PopulationDescActivity.class, toBooked).setup().get();
        assertEquals("香蜜湖派出所户政窗口", text(booked, R.id.population_desc_addr));
        booked.findViewById(R.id.population_desc_cancel).performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).getSureButton().performClick();
        Waits.until(() -> booked.isFinishing());
        assertEquals("取消成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("3", SzgaServer.bookings.get(0).status);
        // The static needsReload flag is set to 1 by the cancel, so PopulationActivity knows to
        // fetch again.
        assertEquals(1, PopulationActivity.needsReload);
    }

    @Test
    public void bookingRefusals() throws Exception {
        PopulationActionActivity form = Robolectric.setupActivity(PopulationActionActivity.class);
        // Local checks answer with no wait, in the order name, card check digit, phone format, and
        // point.
        form.findViewById(R.id.population_submit).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.population_account, "王五");
        type(form, R.id.population_card_num, "440301198506150025");
        form.findViewById(R.id.population_submit).performClick();
        assertEquals("身份证校验码错误", ShadowToast.getTextOfLatestToast());
        type(form, R.id.population_card_num, CARD);
        type(form, R.id.population_phone_num, "139123");
        form.findViewById(R.id.population_submit).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(form, R.id.population_phone_num, "13912345678");
        form.findViewById(R.id.population_submit).performClick();
        assertEquals("请选择受理点", ShadowToast.getTextOfLatestToast());
        // The business row refuses to open until a point is chosen.
        form.findViewById(R.id.population_type_layout).performClick();
        assertEquals("请选择受理点！", ShadowToast.getTextOfLatestToast());
        assertTrue(SzgaServer.bookings.isEmpty());

        // 15:00 has one place: the first booking takes it
        PopulationActionActivity first = form(CARD, "身份证办理", 3);
        first.findViewById(R.id.population_submit).performClick();
        Waits.until(() -> SzgaServer.bookings.size() == 1);

        // the same person and business again (another time): refused as booked already
        PopulationActionActivity again = form(CARD, "身份证办理", 0);
        again.findViewById(R.id.population_submit).performClick();
        Waits.until(() -> "您已预约过该业务".equals(ShadowToast.getTextOfLatestToast()));

        // another person at 15:00 of that day: full, as the popup said
        PopulationActionActivity full = form(CARD2, "居住证办理", 3);
        // The popup already shows 0 places left at 15:00, and the server refuses the submit as
        // full.
        assertTrue(text(full, R.id.population_time).endsWith("15:00  (0)"));
        full.findViewById(R.id.population_submit).performClick();
        Waits.until(() -> "该时段预约已满，请选择其他时段".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, SzgaServer.bookings.size());
        assertFalse("".equals(text(full, R.id.population_addr)));
    }

    @Test
    public void aFirstDayWithoutSlotsIsLeftOut() {
        PopulationActionActivity form = Robolectric.setupActivity(PopulationActionActivity.class);
        form.timeItems = new java.util.ArrayList();
        // A day's text lists slots as code(places) separated by commas. The first day's text holds
        // no such entry, so loadTimeSlots drops it and one day is left.
        for (String text : new String[] {"00:00", "0900(2),1000(0)"}) {
            ScheduleItem day = new ScheduleItem();
            day.text = text;
            form.timeItems.add(day);
        }
        PopulationActionActivity.loadTimeSlots(form);
        assertEquals(1, form.timeItems.size());
        assertEquals("0900(2),1000(0)", ((ScheduleItem) form.timeItems.get(0)).text);
    }

    @Test
    public void searchProgressByCardAndNumber() throws Exception {
        PopulationActionActivity form = form(CARD, "身份证办理", 0);
        form.findViewById(R.id.population_submit).performClick();
        Waits.until(() -> SzgaServer.bookings.size() == 1);
        String orderNo = SzgaServer.bookings.get(0).orderNo;

        PopulationSearchActivity search = Robolectric.setupActivity(PopulationSearchActivity.class);
        // An empty number is refused locally, with no wait.
        search.findViewById(R.id.population_search_btn).performClick();
        assertEquals("请输入号码！", ShadowToast.getTextOfLatestToast());
        // This card search runs with the screen's initial search type. Choosing item 1 below
        // switches the label to 预约号 and sets searchType to 0.
        type(search, R.id.population_search_num, CARD);
        search.findViewById(R.id.population_search_btn).performClick();
        Waits.until(() -> search.resultLayout.getVisibility() == View.VISIBLE);
        assertEquals(orderNo, text(search, R.id.population_search_result_num));
        assertEquals("香蜜湖派出所户政窗口", text(search, R.id.population_search_result_addr));
        assertEquals("身份证办理", text(search, R.id.population_search_result_type));
        assertEquals("已预约", text(search, R.id.population_search_result_jd));

        search.findViewById(R.id.population_search_type).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        ((ListView) types.findViewById(123)).performItemClick(null, 1, 1);
        assertEquals("预约号", text(search, R.id.population_search_type));
        assertEquals(0, search.searchType);
        // The 12-character number matches no booking, so the search shows the error text instead
        // of a result.
        type(search, R.id.population_search_num, "20000101" + "9999");
        search.findViewById(R.id.population_search_btn).performClick();
        Waits.until(() -> search.errorText.getVisibility() == View.VISIBLE);
        assertEquals("查询异常，获取预约进度信息失败！", text(search, R.id.population_search_error));
        type(search, R.id.population_search_num, orderNo);
        search.findViewById(R.id.population_search_btn).performClick();
        Waits.until(() -> search.resultLayout.getVisibility() == View.VISIBLE);
        assertEquals(CARD, text(search, R.id.population_search_result_card));
    }

    static void tap(View view, int x, int y) {
        // A down and an up at the same point, 10 ms apart, make a tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void cancelFromTheDetailThatOpensAfterBooking() throws Exception {
        PopulationActionActivity form = form(CARD, "身份证办理", 0);
        form.findViewById(R.id.population_submit).performClick();
        Waits.until(() -> shadowOf(form).peekNextStartedActivity() != null);
        PopulationDescActivity detail = Robolectric.buildActivity(PopulationDescActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.population_desc_cancel).performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).getSureButton().performClick();
        Waits.until(() -> detail.isFinishing());
        assertEquals("3", SzgaServer.bookings.get(0).status);
    }

    @Test
    public void pointsOnTheMap() throws Exception {
        // Opens the point picker directly, with the extras the form would pass for a point choice.
        Intent toSelect = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                ScheduleSelectActivity.class).putExtra("type", 1).putExtra("title", "受理点选择").putExtra("hint", "受理点")
                .putExtra("picId", "").putExtra("account", PHONE).putExtra("pwd", "secret1");
        ScheduleSelectActivity select = Robolectric.buildActivity(ScheduleSelectActivity.class, toSelect).setup().get();
        ListView list = (ListView) select.findViewById(R.id.schedule_select_list);
        Waits.until(() -> list.getAdapter().getCount() == 5);
        // a row's location icon opens the map at that point
        list.getAdapter().getView(2, null, list).findViewById(R.id.schedule_select_item_location).performClick();
        Waits.until(() -> shadowOf(select).peekNextStartedActivity() != null);
        Intent toPoint = shadowOf(select).getNextStartedActivity();
        assertEquals(AreaLocationActivity.class.getName(), toPoint.getComponent().getClassName());
        // The point's name travels in the bean's getPhone field.
        assertEquals("香蜜湖派出所户政窗口", ((LocationInfo) toPoint.getSerializableExtra("bean")).getPhone());
        // The screen-wide location button opens the map as well.
        select.findViewById(R.id.schedule_select_location).performClick();
        assertEquals(AreaLocationActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());

        AreaLocationActivity map = Robolectric.buildActivity(AreaLocationActivity.class, toPoint).setup().get();
        ShadowLooper.idleMainLooper();
        // The map holds 3 locations, fewer than the picker's 5 rows.
        assertEquals(3, map.locations.size());
        // the map is centred on the row's point: its marker stands just above the centre
        int x = map.mapView.getWidth() / 2;
        int y = map.mapView.getHeight() / 2;
        // The map is centred on the row's point, and its marker is hit 10 px above the centre.
        tap(map.mapView, x, y - 10);
        assertEquals("香蜜湖派出所户政窗口", map.nameView.getText().toString());
        assertEquals("地铁2号线", map.trainNumView.getText().toString());
        ShadowLooper.idleMainLooper();
        assertEquals(map.mapView, map.itemView.getParent());
        // The info view is added to mapView, centred on x within 1 px, with its bottom 32 px above
        // the map's centre.
        assertEquals(x, (map.itemView.getLeft() + map.itemView.getRight()) / 2, 1);
        assertEquals(y - 32, map.itemView.getBottom());
        // A tap at the corner, away from any marker, removes the info view from the map.
        tap(map.mapView, 1, 1);
        assertEquals(null, map.itemView.getParent());
    }
}
