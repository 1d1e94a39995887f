/*
 * Shows a menu of nine affairs entries. Each entry opens either WebActivity with a fixed page
 * address or AffairsSecondActivity with a numeric tag. initViews builds the screen and sets this
 * activity as click listener on every entry and on the back button. widgetClick maps the clicked
 * view id to an intent and starts it. Tags 1 to 4 must match the switch in AffairsSecondActivity,
 * which picks a fragment from them.
 */
package org.britetec;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AffairsContainerActivity extends InitActivity {

	private TextView szjsView;
	private TextView jqtbView;
	private TextView ffznView;
	private TextView jcgsView;
	private TextView jtglView;
	private TextView crjView;
	private TextView rkglView;
	private TextView bmmlView;
	private TextView tsjyView;
	private TextView titleView;
	private Button backButton;
	private Button rightButton;

	@Override
	public final void initViews() {
		setContentView(R.layout.affairs);
		// context is inherited rather than declared here. It must be set before widgetClick builds
		// intents with it.
		context = this;
		szjsView = (TextView) findViewById(R.id.affairs_szjs);
		jqtbView = (TextView) findViewById(R.id.affairs_jqtb);
		ffznView = (TextView) findViewById(R.id.affairs_ffzn);
		jcgsView = (TextView) findViewById(R.id.affairs_jcgs);
		jtglView = (TextView) findViewById(R.id.affairs_jtgl);
		crjView = (TextView) findViewById(R.id.affairs_crj);
		rkglView = (TextView) findViewById(R.id.affairs_rkgl);
		bmmlView = (TextView) findViewById(R.id.affairs_bmml);
		tsjyView = (TextView) findViewById(R.id.affairs_tsjy);
		titleView = (TextView) findViewById(R.id.title_text);
		backButton = (Button) findViewById(R.id.title_back);
		rightButton = (Button) findViewById(R.id.title_right_btn);
		szjsView.setOnClickListener(this);
		jqtbView.setOnClickListener(this);
		ffznView.setOnClickListener(this);
		jcgsView.setOnClickListener(this);
		jtglView.setOnClickListener(this);
		crjView.setOnClickListener(this);
		rkglView.setOnClickListener(this);
		bmmlView.setOnClickListener(this);
		tsjyView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// The right title button is hidden on this screen.
		rightButton.setVisibility(View.GONE);
		titleView.setText(getResources().getString(R.string.affairs));
	}

	@Override
	public void widgetClick(View v) {
		Intent i = null;
		switch (v.getId()) {
		case R.id.affairs_szjs:
			i = new Intent(context, WebActivity.class);
			// WebActivity receives the page address under the key uri.
			i.putExtra("uri",
					"http://www.police-portal.example/wmh/JWZX/SZJS/index.htm");
			break;
		case R.id.affairs_jqtb:
			i = new Intent(context, WebActivity.class);
			i.putExtra("uri",
					"http://www.police-portal.example/wmh/JWZX/JQTB/index.htm");
			break;
		case R.id.affairs_ffzn:
			i = new Intent(context, AffairsSecondActivity.class);
			// Tag 1 selects FfznFragment in AffairsSecondActivity. The title extra comes from a
			// string resource rather than from the tapped label.
			i.putExtra("tag", 1);
			i.putExtra("title", getResources().getString(R.string.affairs_ffzn));
			break;
		case R.id.affairs_jcgs:
			i = new Intent(context, WebActivity.class);
			i.putExtra("uri",
					"http://www.police-portal.example/wmh/JWZX/JCGS/index.htm");
			break;
		case R.id.affairs_jtgl:
			i = new Intent(context, AffairsSecondActivity.class);
			i.putExtra("tag", 2);
			i.putExtra("title", getResources().getString(R.string.affairs_jtgl));
			break;
		case R.id.affairs_crj:
			i = new Intent(context, AffairsSecondActivity.class);
			i.putExtra("tag", 3);
			i.putExtra("title", getResources().getString(R.string.affairs_crj));
			break;
		case R.id.affairs_rkgl:
			i = new Intent(context, AffairsSecondActivity.class);
			i.putExtra("tag", 4);
			i.putExtra("title", getResources().getString(R.string.affairs_rkgl));
			break;
		case R.id.affairs_bmml:
			i = new Intent(context, WebActivity.class);
			i.putExtra("uri",
					"http://www.police-portal.example/wmh/YWBL/BSMD/index.htm");
			break;
		case R.id.affairs_tsjy:
			i = new Intent(context, WebActivity.class);
			i.putExtra("uri", "http://www.police-portal.example/ZXJL/ZXTS/mobileform.htm");
			break;
		case R.id.title_back:
			// finish has no break and falls into default, which only breaks. i stays null, so
			// nothing is started.
			finish();
		default:
			break;
		}
		if (i != null) {
			// Web entries carry no title extra, so the tapped label's text is used. The cast holds
			// because every case that sets i is one of the TextView entries.
			if (!i.hasExtra("title")) i.putExtra("title", ((TextView) v).getText().toString());
			startActivity(i);
		}
	}

}
