/*
 * First registration step: collects a phone number and password, checks them, then opens
 * RegistNextActivity with both values. The public static instance and accountChecked flag are
 * readable by other classes and are reset in onCreate. After starting the next screen, a
 * RegistLoginTask runs with the account only while accountChecked is false. A checkbox toggles the
 * password between hidden and visible.
 */
package org.britetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import org.cyvito.net.DataService;
import org.cyvito.f.remote.ReservationClient;
import org.drariria.util.Tools;

/**
 * 此类描述的是：注册
 */
public class RegistActivity extends Activity implements View.OnClickListener {
	private Button backButton, submitButton; // 返回按钮、提交按钮
	private CheckBox showPwdCheck; // 显示密码复选框
	private EditText phoneInput, pwdInput; // 手机号输入栏、密码输入栏
	/**
	 * Set to the latest created instance in onCreate and not cleared in this class.
	 */
	public static RegistActivity instance; // 注册页面实例对象

	private Context context;
	private boolean passwordVisible; // 是否显示密码标记	
	/**
	 * Reset on every onCreate, so each new registration screen starts unchecked.
	 */
	public static boolean accountChecked = false; // 帐号是否已验证标记

	DataService api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist);

		context = this;
		api = new ReservationClient();
		passwordVisible = false;

		// 初始化全局变量
		accountChecked = false;
		instance = this;

		// 实例化控件
		backButton = (Button) findViewById(R.id.regist_back_btn);
		submitButton = (Button) findViewById(R.id.regist_submit);
		showPwdCheck = (CheckBox) findViewById(R.id.regist_show_pwd);
		phoneInput = (EditText) findViewById(R.id.regist_account);
		pwdInput = (EditText) findViewById(R.id.regist_password);

		// 设置按钮监听器对象
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		showPwdCheck.setOnClickListener(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// 返回键
		case KeyEvent.KEYCODE_BACK:
			// finish is called and the key still goes on to the default handling, whose result is
			// returned.
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 返回按钮，关闭当前界面
		case R.id.regist_back_btn:
			finish();
			break;

		// 显示密码复选框，当复选框选中时，默认显示密码
		case R.id.regist_show_pwd:
			// passwordVisible tracks the state because the click toggles it rather than reading
			// the checkbox's checked value.
			if (!passwordVisible) {
				pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				passwordVisible = true;
			} else {
				pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				passwordVisible = false;
			}
			// Changing the input type can move the cursor, so it is put back after the last
			// character.
			Editable etable = pwdInput.getText();
			Selection.setSelection(etable, etable.length());
			break;

		// 提交按钮，进入下一个注册信息录入界面
		case R.id.regist_submit:
			boolean isSubmit = true;
			// 判断输入的手机号是否为空
			if ("".equals(phoneInput.getText().toString().trim())) {
				isSubmit = false;
				Toast.makeText(context, getResources().getString(R.string.user_phone_input), Toast.LENGTH_SHORT).show();
			}
			// 判断输入的手机号是否正确
			else if (!Tools.isPhoneNumber(phoneInput.getText().toString().trim())) {
				isSubmit = false;
				Toast.makeText(context, getResources().getString(R.string.phone_error), Toast.LENGTH_SHORT).show();
			}
			// 判断输入的密码是否为空
			else if ("".equals(pwdInput.getText().toString().trim())) {
				isSubmit = false;
				Toast.makeText(context, getResources().getString(R.string.user_pwd), Toast.LENGTH_SHORT).show();
			}
			// 判断输入的密码的格式是否正确
			else if (6 > pwdInput.getText().toString().replace(" ", "").length()) {
				isSubmit = false;
				Toast.makeText(context, getResources().getString(R.string.user_pwd_length), Toast.LENGTH_SHORT).show();
			}

			if (isSubmit) {
				// Spaces are removed from both values before they are passed on, matching the
				// length check.
				String account = phoneInput.getText().toString().replace(" ", "");
				String pwd = pwdInput.getText().toString().replace(" ", "");
				// 跳转到下一个注册个人信息录入页面,并携带手机号和密码
				Intent intent = new Intent(context, RegistNextActivity.class);
				intent.putExtra("account", account);
				intent.putExtra("pwd", pwd);
				// The next screen is started before the account task, so the task runs while the
				// user is already on the next page.
				startActivity(intent);
				
				// 帐号尚未验证时，执行异步任务
				if (!accountChecked) {
					// Runs only while accountChecked is false; this class itself only ever sets it
					// to false.
					new RegistLoginTask(this).execute(account);
				}
			}
			break;
		}
	}
}
