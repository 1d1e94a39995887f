/*
 * Shows a one-button alert with the blocked number from the "passivityPhoneNumber" extra, and that
 * button is handled by PassivityTelExitClickListener.
 */
package org.britetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

public class PassivityTelActivity extends Activity {
	private final String tag = "PassivityTelActivity";
	private String phoneNumber = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception, such as missing extras, is swallowed and no dialog appears.
		try{
			phoneNumber = getIntent().getExtras().getString("passivityPhoneNumber");
			AlertDialog.Builder builder = new AlertDialog.Builder(PassivityTelActivity.this);
			builder.setMessage("深圳警民通提醒您：号码[" + phoneNumber + 
					"]已被公安机关列为黑名单，系统已经自动为您拦截黑名单来电。");
			builder.setTitle(getString(R.string.remind));
			builder.setNegativeButton(getString(R.string.sure), new PassivityTelExitClickListener(this));
			builder.create().show();
		}catch(Exception e){
		}

	}


}
