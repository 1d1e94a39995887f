/*
 * Reads account and password with every space removed, checks that neither is empty, and hands
 * them to LoginTask. LoginTask calls enterNextScreen on success. The static instance and loginType
 * are set on each onCreate, so they reflect the most recent LoginActivity.
 */
package org.britetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import org.cyvito.f.remote.ReservationClient;
import org.cyvito.net.DataService;
import org.drariria.util.SharedPrefs;

/**
 * Logs in with the app server's account. login_type 1 goes on to the bookings, 2 to the user
 * centre; registering from here goes on the same way.
 */
public class LoginActivity extends Activity implements View.OnClickListener {
	/**
	 * Set to the most recently created LoginActivity.
	 */
	public static LoginActivity instance;
	/**
	 * Static, so it keeps the last login_type seen; a missing extra counts as 1.
	 */
	public static int loginType;

	Context context;
	SharedPrefs prefs;
	DataService api;
	EditText accountInput, pwdInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		instance = this;
		loginType = getIntent().getIntExtra("login_type", 1);
		context = this;
		prefs = new SharedPrefs(context, "szga");
		// ReservationClient serves as the DataService whose login method LoginTask calls.
		api = new ReservationClient();
		accountInput = (EditText) findViewById(R.id.login_account);
		pwdInput = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login_back).setOnClickListener(this);
		findViewById(R.id.login_submit).setOnClickListener(this);
		findViewById(R.id.login_regist).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_back:
			finish();
			break;
		case R.id.login_regist:
			startActivity(new Intent(context, RegistActivity.class));
			break;
		case R.id.login_submit:
			// replace drops every space, including inner ones, so "ab c" becomes "abc".
			String account = accountInput.getText().toString().replace(" ", "");
			String pwd = pwdInput.getText().toString().replace(" ", "");
			// The account is checked first, so when both are empty only the account prompt shows.
			if ("".equals(account)) {
				Toast.makeText(context, getResources().getString(R.string.user_phone_input), Toast.LENGTH_SHORT).show();
			} else if ("".equals(pwd)) {
				Toast.makeText(context, getResources().getString(R.string.user_pwd), Toast.LENGTH_SHORT).show();
			} else {
				new LoginTask(this).execute(account, pwd);
			}
			break;
		}
	}

	/** After a login or a registration: the screen login_type asks for. */
	void enterNextScreen() {
		// Any loginType other than 2 goes to PopulationActivity; finish() keeps the login screen
		// off the back stack.
		startActivity(new Intent(context, loginType == 2 ? UserCenterActivity.class : PopulationActivity.class));
		finish();
	}
}
