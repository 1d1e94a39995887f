/*
 * Shows the blocked call records and offers to call one back. Records are loaded again on every
 * resume, each time with a new store and adapter. Tapping a row logs that record's phone, reads
 * the number shown in the row, silences the ringer, and asks for confirmation in a dialog whose
 * listeners receive this activity. The scroll callbacks remember the last visible row and select
 * it when the scroll state changes.
 */
package org.britetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.cyvito.adapter.BlackCallLogAdapter;
import org.cyvito.callui.CallRecordStore;
import org.cyvito.model.UserInfo;

public class BlackNumCalls extends Activity implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {
	private List logs;
	private ListView listView;
	private BlackCallLogAdapter adapter;
	private ContentResolver resolver;
	private Context context;
	private CallRecordStore logProvider;
	private int lastVisibleIndex;
	Intent callIntent;
	String tag = "BlackNumCalls";
	private AudioManager audioManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.black_calls_list);

		// Restores the normal ringer at creation, which undoes silent mode left by an earlier row
		// tap.
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

		listView = (ListView) this.findViewById(R.id.lv_black_calls_list);
		listView.setOnItemClickListener(this);

		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// The checked ids are read here, before onResume attaches any adapter.
		long[] selecteItemIDs = listView.getCheckedItemIds();
		Log.d(tag, "selecteditemids" + selecteItemIDs);
		Log.d(tag, "selecteditemids" + selecteItemIDs.toString());

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		// logs holds UserInfo entries, and the tapped position is used as a direct index, so the
		// adapter must show logs in the same order.
		Log.d(tag, "" + ((UserInfo) logs.get(position)).getPhone());
		RelativeLayout row = (RelativeLayout) view;
		TextView textView = (TextView) row
				.findViewById(R.id.black_call_log_tv_number);
		String number = textView.getText().toString();
		// The ringer is silenced before the dialog, regardless of which button is chosen.
		audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

		Uri uri = Uri.parse("tel:" + number);
		callIntent = new Intent(Intent.ACTION_CALL, uri);
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("确定拨打该电话吗？")
				.setPositiveButton("确定",
						new BlackNumCallsOpenListener(this))
				.setNegativeButton("取消",
						new BlackNumCallsCancelListener(this)).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Store, list and adapter are rebuilt on every resume, so records added while the screen
		// was hidden show up when it returns.
		context = this;
		resolver = this.getContentResolver();
		logProvider = new CallRecordStore(context, resolver);
		logs = logProvider.getCallRecords();

		adapter = new BlackCallLogAdapter(this, logs);
		listView.setAdapter(adapter);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, with firstVisibleItem 10 and 5 rows visible, this stores 15.
		// onScrollStateChanged then selects position 14, the last row on screen.
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// adapter is set only in onResume, so it is already in place by the time the list can be
		// scrolled.
		adapter.notifyDataSetChanged();
		listView.setSelection(lastVisibleIndex - 1);
	}

}
