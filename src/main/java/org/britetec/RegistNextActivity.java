/*
 * Second registration step: takes the phone number and password from the intent, then collects a
 * verification code, name and ID card number. A countdown started in onCreate runs while the
 * get-code button stays disabled; tapping the button restarts it and runs a VerifyCodeTask.
 * Submission validates the form, requires the agreement checkbox, packs the values into a
 * PersonInfo and hands it with a progress dialog to RegistSubmitTask. The agreement link opens
 * WebActivity on a page under the configured server address.
 */
package org.britetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.cyvito.model.PersonInfo;
import org.cyvito.net.DataService;
import org.cyvito.f.remote.ReservationClient;
import org.cyvito.store.FolderStore;
import org.cyvito.dao.SqliteDataStore;
import org.drariria.util.AppConfig;
import org.drariria.util.IdCardChecker;
import org.drariria.util.SharedPrefs;

/**
 * 此类描述的是：注册用户其他信息填写界面
 */
public class RegistNextActivity extends Activity implements View.OnClickListener {
	private Button backButton, submitButton; // 返回按钮、提交按钮
	private TextView agreementText; // 《服务协议》,可点击以访问具体服务协议
	private EditText codeInput, nameInput, cardInput; // 验证码输入框、姓名输入框、身份证号输入框
	private CheckBox agreeCheck; // 同意复选框
	Button getCodeButton; // 获取验证码按钮
	
	String account; // 用户手机号
	private String pwd; // 用户密码
	Context context;
	SharedPrefs prefs;
	FolderStore registerRepo;
	/**
	 * Created and started once in onCreate; the same object is restarted on each get-code tap and
	 * cancelled in onDestroy.
	 */
	RegistCodeCountDownTimer countdown;
	DataService api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_next);

		context = this;
		api = new ReservationClient();
		registerRepo = new SqliteDataStore(context);
		prefs = new SharedPrefs(context, "szga");

		// Requires extras with "account" and "pwd", as put by the first registration screen.
		account = getIntent().getExtras().getString("account"); // 获取用户手机号
		pwd = getIntent().getExtras().getString("pwd"); // 获取用户密码

		// 实例化控件
		backButton = (Button) findViewById(R.id.regist_next_back);
		submitButton = (Button) findViewById(R.id.regist_next_over);
		getCodeButton = (Button) findViewById(R.id.regist_next_get_code);
		codeInput = (EditText) findViewById(R.id.regist_next_code);
		nameInput = (EditText) findViewById(R.id.regist_next_name);
		cardInput = (EditText) findViewById(R.id.regist_next_card);
		agreeCheck = (CheckBox) findViewById(R.id.regist_next_yyxy_checkbox);
		agreementText = (TextView) findViewById(R.id.regist_next_yyxy_text);

		// 设置监听器
		backButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		// Disabled from the start because the countdown is already running when the screen opens.
		getCodeButton.setEnabled(false);
		submitButton.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		// 启动注册验证码计时器
		countdown = new RegistCodeCountDownTimer(this);
		countdown.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown started in onCreate once the screen is destroyed.
		countdown.cancel();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 重新获取验证码按钮，重启计时器
		case R.id.regist_next_get_code:
			// 重启计时器
			countdown.start();
			// Disabled again while a new code is requested and the countdown runs.
			getCodeButton.setEnabled(false);

			getCodeButton.setBackgroundResource(R.drawable.a_bg_code_sending);
			// 执行获取验证码异步任务
			new VerifyCodeTask(this).execute();
			break;

		// 返回上级按钮，关闭当前窗口
		case R.id.regist_next_back:
			finish();
			break;

		// 服务协议点击文字，进入预约服务详情页面
		case R.id.regist_next_yyxy_text:
			// The page address is the configured server base with "MobileHtml.html" appended, and
			// the title comes from resources.
			Intent intent = new Intent(context, WebActivity.class);
			// 传入标题
			intent.putExtra("title", getResources().getString(R.string.population_yyfwxy));
			// 传入服务协议地址
			intent.putExtra("uri", AppConfig.SERVER_URL + "MobileHtml.html");
			startActivity(intent);
			break;

		// 完成按钮，提交注册信息
		case R.id.regist_next_over:
			// Checks stop at the first failing field, so one toast appears per tap.
			boolean formCorrect = true;

			// 判断验证码内容是否为空
			if ("".equals(codeInput.getText().toString().trim())) {
				formCorrect = false;
				Toast.makeText(context, getResources().getString(R.string.regist_check_code), Toast.LENGTH_SHORT).show();
			}
			// 判断用户姓名是否为空
			else if ("".equals(nameInput.getText().toString().trim())) {
				formCorrect = false;
				Toast.makeText(context, getResources().getString(R.string.user_name_input), Toast.LENGTH_SHORT).show();
			}
			// 判断身份证号是否为空
			else if ("".equals(cardInput.getText().toString().trim())) {
				formCorrect = false;
				Toast.makeText(context, getResources().getString(R.string.user_num_input), Toast.LENGTH_SHORT).show();
			}
			// 判断身份证号是否符合格式
			else {
				// validate returns "1" for a valid number and otherwise a message, which is shown
				// as the toast.
				String validateStr = IdCardChecker.validate(cardInput.getText().toString().trim());
				if (!"1".equals(validateStr)) {
					formCorrect = false;
					Toast.makeText(context, validateStr, Toast.LENGTH_SHORT).show();
				}
			}

			// 如果表单没有问题，提交注册信息
			if (formCorrect) {
				// 判断是否选中同意协议复选框
				if (agreeCheck.isChecked()) {
					// 获取输入的注册信息
					String code = codeInput.getText().toString().trim();
					String cardNo = cardInput.getText().toString().trim();

					// Values are stored by position: code holds the phone number, phone the
					// password, district the verification code, address the card number, and email
					// the fixed text 身份证 with level 3.
					PersonInfo person = new PersonInfo();
					person.setCode(account);
					person.setPhone(pwd);
					person.setDistrict(code);
					person.setName(nameInput.getText().toString().trim());
					person.setEmail("身份证");
					person.setLevel(3);
					person.setAddress(cardNo);

					// Cannot be closed by touching outside; it is passed to the task together with
					// the person.
					ProgressDialog progress = new ProgressDialog(this);
					progress.setTitle("提示");
					progress.setMessage("正在提交...");
					progress.setCanceledOnTouchOutside(false);
					progress.show();

					// 调用异步任务,提交注册信息
					new RegistSubmitTask(this).execute(person,progress);
				} else {
					// Reached only after every field passes, so an unchecked box is reported last.
					Toast.makeText(context, "未同意协议，不能注册！", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}
}
