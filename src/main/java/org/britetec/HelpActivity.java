/*
 * Shows the help layout with no title bar; the back button closes it.
 */
package org.britetec;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/** 关于：the app's about text. */
public class HelpActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because Android rejects window features once content is
		// added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		findViewById(R.id.help_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
