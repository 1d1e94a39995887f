package org.britetec;

import android.view.View;

/**
 * A BaseFragmentActivity whose subclasses take their clicks in widgetClick.
 */
public abstract class InitActivity extends BaseFragmentActivity {

	public abstract void widgetClick(View v);

	@Override
	public void wigdetOnclick(View view) {
		widgetClick(view);
	}
}
