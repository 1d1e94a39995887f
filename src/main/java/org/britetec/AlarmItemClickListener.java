/*
 * Routes taps on a paged grid of alarm-screen items to their actions. Each listener is built for
 * one page, and a tap's absolute item index is pageIndex * 6 + position, so each page holds six
 * cells. Item 0 opens a confirmation dialog whose buttons get the call and dismiss listeners,
 * while items 1 through 8 each start a matching screen, with item 1 choosing its target from the
 * stored auto-login flag.
 */
package org.britetec;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import org.cyvito.dialog.MessageDialog;

final class AlarmItemClickListener implements AdapterView.OnItemClickListener {

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.d("AlarmActivity", "------" + pageIndex + "----------position="
				+ position);
		Intent i;
		// Example: on the second page (pageIndex 1), the third cell (position 2) gives 1 * 6 + 2 =
		// 8, which opens the affairs container screen. Indices above 8 match no branch and the tap
		// does nothing.
		int itemIndex = pageIndex * 6 + position;
		Log.i("AlarmActivity", "resI : " + itemIndex);
		if (itemIndex == 0) {
			MessageDialog messageDialog = new MessageDialog(activity);
			messageDialog.setCanceledOnTouchOutside(true);
			messageDialog.setTitle("提示");
			messageDialog.setContent("确定拨打电话报警吗？ \n(仅限于需拨打“110”" + " 报警电话时使用)");
			messageDialog.getSureButton().setOnClickListener(
					new CallClickListener(this, messageDialog));
			messageDialog.getCancelButton().setOnClickListener(
					new CallDismissClickListener(this, messageDialog));
			messageDialog.show();
		} else if (itemIndex == 1) {
			Log.d("AlarmActivity", "-----resI=========");
			// Without auto-login the login screen is started with login_type 1 instead of the
			// population screen.
			if (activity.prefs.getBoolean("auto_login", false)) {
				Log.d("AlarmActivity", "-----resI=========1");
				i = new Intent(activity, PopulationActivity.class);
			} else {
				Log.d("AlarmActivity", "-----resI=========2");
				i = new Intent(activity, LoginActivity.class);
				i.putExtra("login_type", 1);
			}
			activity.startActivity(i);
		} else if (itemIndex == 2) {
			i = new Intent(activity, YjjbActivity.class);
			activity.startActivity(i);
		} else if (itemIndex == 3) {
			i = new Intent(activity, NewActivity2.class);
			activity.startActivity(i);
		} else if (itemIndex == 4) {
			i = new Intent(activity, A_QuickNum.class);
			activity.startActivity(i);
		} else if (itemIndex == 5) {
			i = new Intent(activity, SettingsActivity.class);
			activity.startActivity(i);
		} else if (itemIndex == 6) {
			i = new Intent(activity, TrafficInfoActivity.class);
			activity.startActivity(i);
		} else if (itemIndex == 7) {
			i = new Intent(activity, BsznIndexActivity.class);
			activity.startActivity(i);
		} else if (itemIndex == 8) {
			i = new Intent(activity, AffairsContainerActivity.class);
			activity.startActivity(i);
		}
	}

	/**
	 * Zero-based page this listener serves, fixed at construction and used only to offset the
	 * tapped position.
	 */
	private final int pageIndex;
	
	final AlarmActivity activity;

	AlarmItemClickListener(AlarmActivity alarmActivity, int pageIndex) {
		activity = alarmActivity;
		this.pageIndex = pageIndex;
	}
}
