/*
 * Shows a day list and a slot list side by side in a popup and reports picks to the owner's
 * Handler. The owner calls setDayList, then showPopup. Each 10001 it receives should be answered
 * with setSlotList for that day. The two selected positions, dayIndex and slotIndex, are the state
 * shared by the click handlers, refresh and the confirm step, which joins the chosen day's date
 * and the slot's label.
 */
package org.cyvito.callui;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.britetec.R;
import org.cyvito.model.ScheduleItem;

/**
 * Picks a day and one of its slots. A day change posts 10001 (arg1 = day) so the owner hands in
 * that day's slots, a slot change posts 10002 (redraw), and confirming posts 10003 with
 * "yyyy-MM-dd label".
 */
public class TimeWheelPopup implements AdapterView.OnItemClickListener, View.OnClickListener {
	private final Handler handler;
	private final View anchor;
	public final PopupWindow popup;
	private final ListView dayList, slotList;
	private final ArrayAdapter<String> dayAdapter, slotAdapter;
	/**
	 * Holds ScheduleItem entries; onClick reads the date of entry dayIndex from it, so it has to
	 * line up with the rows in dayAdapter.
	 */
	private List days = new ArrayList();
	private int dayIndex, slotIndex;

	public TimeWheelPopup(Context context, Handler handler, TextView anchor, String title) {
		this.handler = handler;
		this.anchor = anchor;
		View view = LayoutInflater.from(context).inflate(R.layout.time_wheel_popup, null);
		((TextView) view.findViewById(R.id.time_wheel_title)).setText(title);
		dayList = (ListView) view.findViewById(R.id.time_wheel_days);
		slotList = (ListView) view.findViewById(R.id.time_wheel_slots);
		dayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice);
		slotAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice);
		dayList.setAdapter(dayAdapter);
		slotList.setAdapter(slotAdapter);
		dayList.setOnItemClickListener(this);
		slotList.setOnItemClickListener(this);
		view.findViewById(R.id.time_wheel_ok).setOnClickListener(this);
		view.findViewById(R.id.time_wheel_cancel).setOnClickListener(this);
		// The last argument makes the popup focusable, so it takes touches and the back key while
		// it is shown.
		popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
	}

	public void reset() {
		// A new empty list is assigned rather than clearing the old one, because setDayList keeps
		// the caller's own list object.
		days = new ArrayList();
		dayIndex = 0;
		slotIndex = 0;
		dayAdapter.clear();
		slotAdapter.clear();
	}

	/** The days (ScheduleItem), shown by date. */
	public void setDayList(List days) {
		// Keeps the caller's list by reference and leaves dayIndex as it is, so a shorter list can
		// leave dayIndex past its end.
		this.days = days;
		dayAdapter.clear();
		for (int i = 0; i < days.size(); i++) {
			dayAdapter.add(((ScheduleItem) days.get(i)).date);
		}
	}

	/** The slots (ScheduleItem) of the chosen day, shown by text. */
	public void setSlotList(ArrayList slots) {
		// A new day starts on its first slot; with slots labelled A and B, slotIndex is 0 and
		// confirming gives "date A".
		slotIndex = 0;
		slotAdapter.clear();
		for (int i = 0; i < slots.size(); i++) {
			slotAdapter.add(((ScheduleItem) slots.get(i)).text);
		}
	}

	public void refresh() {
		dayAdapter.notifyDataSetChanged();
		slotAdapter.notifyDataSetChanged();
		// Re-marks the stored positions after the adapters change, since the check marks belong to
		// the ListView, not to the adapter.
		dayList.setItemChecked(dayIndex, true);
		slotList.setItemChecked(slotIndex, true);
	}

	public void showPopup() {
		refresh();
		popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == dayList) {
			dayIndex = position;
			// Only the index changes here; the slot list keeps the previous day's labels until
			// setSlotList is called.
			handler.obtainMessage(10001, position, 0).sendToTarget();
		} else {
			slotIndex = position;
			handler.sendEmptyMessage(10002);
		}
	}

	public void onClick(View v) {
		// An empty slot (a day without slots) cannot be chosen.
		if (v.getId() == R.id.time_wheel_ok && slotIndex < slotAdapter.getCount()
				&& !"".equals(slotAdapter.getItem(slotIndex))) {
			// With date D and slot label L, the message object is the string "D L", split by a
			// single space.
			String date = ((ScheduleItem) days.get(dayIndex)).date;
			handler.obtainMessage(10003, date + " " + slotAdapter.getItem(slotIndex)).sendToTarget();
		}
		// Runs for cancel and also for a refused confirm, so any button closes the popup.
		popup.dismiss();
	}
}
