/*
 * Builds the main screen as pages of a ScrollLayout, with one three-column GridView for each six
 * names in R.array.alarm_names. Back is replaced by a confirm dialog whose sure and cancel buttons
 * go to AlarmExitClickListener and AlarmDismissClickListener.
 */
package org.britetec;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;

import org.cyvito.adapter.AppGridAdapter;
import org.cyvito.dialog.MessageDialog;
import org.cyvito.page.ScrollLayout;
import org.drariria.util.SharedPrefs;

/** 主界面：九个入口，每页六个~ */
public class AlarmActivity extends Activity {

	SharedPrefs prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm);
		prefs = new SharedPrefs(this, "szga");

		String[] names = getResources().getStringArray(R.array.alarm_names);
		ScrollLayout scrollLayout = (ScrollLayout) findViewById(R.id.alarm_scroll_layout);
		// The condition page*6 < length builds ceil(n/6) pages. With nine names, page 0 (0<9) and
		// page 1 (6<9) are built, and page 2 stops because 12 >= 9. The page index goes to both
		// the adapter and the click listener.
		for (int page = 0; page * 6 < names.length; page++) {
			GridView grid = new GridView(this);
			grid.setNumColumns(3);
			grid.setAdapter(new AppGridAdapter(this, names, page));
			grid.setOnItemClickListener(new AlarmItemClickListener(this, page));
			scrollLayout.addView(grid);
		}
		new ScrollPageBinder(this).bindScrollLayout(scrollLayout);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MessageDialog dialog = new MessageDialog(this);
			dialog.setTitle("提示");
			dialog.setContent("确定退出吗？");
			dialog.getSureButton().setOnClickListener(new AlarmExitClickListener(this, dialog));
			dialog.getCancelButton().setOnClickListener(new AlarmDismissClickListener(this, dialog));
			dialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
