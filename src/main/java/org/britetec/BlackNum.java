/*
 * Lists the stored blacklisted numbers and offers to call one. Tapping a row reads the number
 * shown in that row and silences the ringer. It then keeps a call intent on the activity and asks
 * for confirmation in a dialog whose two listeners receive this activity. A background task is
 * started on each onStart.
 */
package org.britetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.cyvito.net.ResponseParser;

public class BlackNum extends Activity implements AdapterView.OnItemClickListener {

	ListView listView;
	List numbers;
	org.cyvito.adapter.BlackNumAdapter adapter;
	Handler handler = new BlackNumUpdateHandler(this);
	org.cyvito.store.ListStore dao;
	ResponseParser userClient;
	Intent callIntent;
	org.drariria.util.SharedPrefs preferences;
	private AudioManager audioManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.black_number);
		listView = (ListView) this.findViewById(R.id.black_num_list);

		// Each time the screen is created the ringer is set back to normal, which undoes any
		// silent mode left by an earlier row tap.
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

		listView.setOnItemClickListener(this);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		dao = new org.cyvito.dao.InterceptDaoImpl(this);
		userClient = new org.cyvito.f.remote.UserClient();
		preferences = new org.drariria.util.SharedPrefs(this, "szga");
		// The list holds what the store returns at creation. It is not reloaded on resume, so
		// later changes appear only when the activity is created again.
		numbers = dao.getAll();

		adapter = new org.cyvito.adapter.BlackNumAdapter(this, numbers);
		listView.setAdapter(adapter);
		Log.d("thread", "thread" + Thread.currentThread().getName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Assumes every row view is a RelativeLayout containing tv_black_num. The number comes
		// from the displayed text, not from the numbers list.
		RelativeLayout row = (RelativeLayout) view;
		TextView textView = (TextView) row
				.findViewById(R.id.tv_black_num);

		String number = textView.getText().toString();

		// The ringer goes silent before the dialog opens, so it stays silent whether or not the
		// user confirms the call.
		audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

		Uri uri = Uri.parse("tel:" + number);
		// The intent is kept in a field on the activity rather than passed to the listeners, which
		// receive only the activity itself.
		callIntent = new Intent(Intent.ACTION_CALL, uri);
		new AlertDialog.Builder(BlackNum.this)
				.setTitle("提示")
				.setMessage("确定拨打该电话吗？")
				.setPositiveButton("确定", new BlackNumOpenListener(this))
				.setNegativeButton("取消", new BlackNumCancelListener(this)).show();
	}

	@Override
	protected void onPause() {
		Log.d("BlackNum", "onPause...");
		super.onPause();
	}

	@Override
	protected void onResume() {
		Log.d("BlackNum", "onResume...");
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runs in onStart, so the task runs again every time the screen becomes visible, not just
		// once.
		new LoadIdCodeTask(this).execute(0);

	}
}
