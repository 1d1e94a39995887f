/*
 * Hosts three tabs, each showing its own activity: the blacklist, blocked call records and blocked
 * messages. Three radio buttons switch tabs by tag, and either the back button or the back key
 * closes the screen. The remaining lifecycle overrides only log and then delegate to the
 * superclass.
 */
package org.britetec;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

public class BlackManage extends TabActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private Intent blackNumIntent;
	private Intent blackNumTabIntent;
	private Intent callsIntent;
	private Intent msgsIntent;

	private Resources resources;
	private TabHost tabHost;

	private Button backButton;
	private RadioButton blackNumRadio;
	private RadioButton callsRadio;
	private RadioButton msgsRadio;

	/**
	 * Builds a tab with the given tag, a label looked up from the string resource id tips, the
	 * same drawable for every tab, and the intent whose activity fills the tab. The tag is what
	 * onCheckedChanged later selects by, so both places must use the same strings.
	 */
	private TabHost.TabSpec createTabSpec(String tag, int tips, Intent intent) {
		return tabHost
				.newTabSpec(tag)
				.setIndicator(getString(tips),
						resources.getDrawable(R.xml.btn_media_alarm_select))
				.setContent(intent);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The listener also fires for the radio button that loses its check. Returning early means
		// only the newly checked button changes the tab.
		if (!isChecked)
			return;
		// These tags must match the ones given to createTabSpec in onCreate. An id not listed here
		// leaves the current tab unchanged.
		switch (buttonView.getId()) {
		case R.id.btn_black_num:
			tabHost.setCurrentTabByTag("blacknum");
			break;
		case R.id.btn_black_num_calls:
			tabHost.setCurrentTabByTag("blacknumcalls");
			break;
		case R.id.btn_black_num_msgs:
			tabHost.setCurrentTabByTag("blacknummsgs");
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_black_manager_back:
			finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.black_num_tab);

		resources = getResources();
		tabHost = getTabHost();

		Log.d("BlackManage", "onCreate...");
		backButton = (Button) findViewById(R.id.btn_black_manager_back);
		blackNumRadio = (RadioButton) findViewById(R.id.btn_black_num);
		callsRadio = (RadioButton) findViewById(R.id.btn_black_num_calls);
		msgsRadio = (RadioButton) findViewById(R.id.btn_black_num_msgs);

		backButton.setOnClickListener(this);
		blackNumRadio.setOnCheckedChangeListener(this);
		callsRadio.setOnCheckedChangeListener(this);
		msgsRadio.setOnCheckedChangeListener(this);

		// Each intent starts the activity that fills one tab inside this TabActivity, not a
		// separate screen.
		blackNumIntent = new Intent(this, BlackNum.class);
		blackNumTabIntent = new Intent(this, BlackNum.class);
		callsIntent = new Intent(this, BlackNumCalls.class);
		msgsIntent = new Intent(this, BlackNumMsgs.class);
		tabHost = this.getTabHost();

		tabHost.setCurrentTabByTag(null);
		// add blacknum tab
		tabHost.addTab(createTabSpec("blacknum", R.string.black_number_list,
				blackNumIntent));
		// add blacknum calls tab
		tabHost.addTab(createTabSpec("blacknumcalls",
				R.string.black_number_calls_logs, callsIntent));
		// add blacknum msgs tab
		tabHost.addTab(createTabSpec("blacknummsgs",
				R.string.black_number_msgs_list, msgsIntent));

	}

	@Override
	protected void onDestroy() {
		// The lifecycle overrides from here on only log under the BlackManage tag and call the
		// superclass.
		Log.d("BlackManage", "onDestroy....");
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The back key finishes the activity itself, but the event is still passed to the
		// superclass, whose return value is used.
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		Log.d("BlackManage", "onPause....");
		super.onPause();
	}

	@Override
	protected void onRestart() {
		Log.d("BlackManage", "onRestart....");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		Log.d("BlackManage", "onResume....");
		super.onResume();
	}

	@Override
	protected void onStart() {
		Log.d("BlackManage", "onStart....");
		super.onStart();
	}

	@Override
	protected void onStop() {
		Log.d("BlackManage", "onStop....");
		super.onStop();
	}

}
