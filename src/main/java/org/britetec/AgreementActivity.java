/*
 * Shows the agreement screen. Both buttons end in finish(). Only agree first sets "isAgree" in the
 * "szga" prefs, and it opens AlarmActivity unless the screen was started with the
 * SelectAgreementActivity action.
 */
package org.britetec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.drariria.util.SharedPrefs;

/** 用户协议：同意后进入主界面（从设置打开则回到设置），不同意则退出~ */
public class AgreementActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agreement);
		findViewById(R.id.agreement_agree).setOnClickListener(this);
		findViewById(R.id.agreement_disagree).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.agreement_agree) {
			new SharedPrefs(this, "szga").putBoolean("isAgree", true);
			// opened from the settings, it goes back there
			if (!"android.intent.action.SelectAgreementActivity".equals(getIntent().getAction()))
				startActivity(new Intent(this, AlarmActivity.class));
		}
		// Runs for both buttons, so disagreeing only closes this screen.
		finish();
	}
}
