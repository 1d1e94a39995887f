/*
 * Shows one affairs sub-section by placing a fragment chosen from the tag extra into
 * affairs_second_container, with the title extra shown in the title bar.
 */
package org.britetec;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.cyvito.fragment.CrjFragment;
import org.cyvito.fragment.FfznFragment;
import org.cyvito.fragment.JtglFragment;
import org.cyvito.fragment.RkglFragment;

public class AffairsSecondActivity extends BaseFragmentActivity {

	private Button backButton;
	private Button rightButton;
	private TextView titleView;
	private int tag;
	private String title;

	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	private Fragment fragment;

	@Override
	public final void initViews() {
		setContentView(R.layout.affairs_second);
		// getExtras is used without a check, so the launching intent must carry extras.
		// AffairsContainerActivity supplies both tag and title.
		tag = getIntent().getExtras().getInt("tag");
		title = getIntent().getExtras().getString("title");
		backButton = (Button) findViewById(R.id.title_back);
		rightButton = (Button) findViewById(R.id.title_right_btn);
		titleView = (TextView) findViewById(R.id.title_text);
		backButton.setOnClickListener(this);
		rightButton.setVisibility(View.GONE);
		titleView.setText(title);
		fragmentManager = getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();
		// Tags 1 to 4 pick FfznFragment, JtglFragment, CrjFragment or RkglFragment. Any other tag
		// commits an empty transaction and leaves the container empty.
		switch (tag) {
		case 1:
			fragment = new FfznFragment();
			transaction.replace(R.id.affairs_second_container, fragment, "ffzn");
			break;
		case 2:
			fragment = new JtglFragment();
			transaction.replace(R.id.affairs_second_container, fragment, "jtgl");
			break;
		case 3:
			fragment = new CrjFragment();
			transaction.replace(R.id.affairs_second_container, fragment, "crj");
			break;
		case 4:
			fragment = new RkglFragment();
			transaction.replace(R.id.affairs_second_container, fragment, "rkgl");
			break;
		}
		transaction.commit();
	}

	@Override
	public void wigdetOnclick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
		default:
			break;
		}
	}
}
