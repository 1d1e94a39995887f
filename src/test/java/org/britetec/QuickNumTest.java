/*
 * Tests two quick-dial screens under Robolectric: A_QuickNum, whose tabs turn a ViewPager and host
 * a contact list in a child activity named "police", and QuickNum, a single list with section
 * headers. In both, tapping a number first shows a confirm dialog, and only its positive button
 * starts an ACTION_CALL intent with the number as a tel: URI.
 */
package org.britetec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import org.cyvito.dialog.MessageDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuickNumTest {

	@Test
	public void quickContactCallsAfterConfirm() throws Exception {
		Host.turnOffSandboxActivityCheck();
		A_QuickNum activity = Robolectric.setupActivity(A_QuickNum.class);
		// Idling lets the child activities and pages finish setting up before tabs are touched.
		shadowOf(Looper.getMainLooper()).idle();

		// The traffic tab turns the pager and is the only one coloured as chosen.
		TextView traffic = (TextView) activity.findViewById(R.id.a_tv_traffic_police);
		traffic.performClick();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.a_vpg_quick_number);
		// The traffic tab is page 1 of the pager.
		assertEquals(1, pager.getCurrentItem());
		// The chosen tab uses quick_title2 and every other tab quick_title1.
		int chosen = activity.getResources().getColor(R.color.quick_title2);
		assertEquals(chosen, traffic.getCurrentTextColor());
		assertEquals(activity.getResources().getColor(R.color.quick_title1),
				((TextView) activity.findViewById(R.id.a_tv_police_department)).getCurrentTextColor());

		// A swipe to the public page colours that tab too.
		pager.setCurrentItem(3);
		assertEquals(chosen, ((TextView) activity.findViewById(R.id.a_tv_public_service)).getCurrentTextColor());

		// The police list lives in a child activity that the local activity manager knows as
		// "police".
		A_QuickContact police = (A_QuickContact) activity.getLocalActivityManager().getActivity("police");
		ListView list = (ListView) police.findViewById(R.id.quick_num_list);
		list.performItemClick(null, 0, 0);
		MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
		// Nothing may start before the dialog is confirmed.
		assertEquals(null, shadowOf(activity.getApplication()).getNextStartedActivity());
		dialog.getSureButton().performClick();

		Intent call = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:84463999", call.getDataString());
	}

	@Test
	public void sectionedListShowsHeadersAndCallsAfterConfirm() {
		QuickNum activity = Robolectric.setupActivity(QuickNum.class);
		ListView list = (ListView) activity.findViewById(R.id.quick_num_list);
		shadowOf(Looper.getMainLooper()).idle();
		// Position 0 is a header view holding the section title, so the first number sits at
		// position 1.
		assertEquals("公安部门", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());

		list.performItemClick(null, 1, 1);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs work the positive button posted before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:84463999", call.getDataString());
	}
}
