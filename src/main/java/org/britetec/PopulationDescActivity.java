/*
 * Shows the details of one booked case passed in the launching intent and lets the user ask to
 * cancel it. onCreate closes the open PopulationActionActivity instance and loads the stored
 * account and password. It then fills read-only fields from the CaseRecord and turns its numeric
 * status code into text. The cancel button stays enabled only for the booked status, and clicking
 * it opens a confirmation dialog whose two listeners receive this activity and the dialog.
 */
package org.britetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.cyvito.dialog.MessageDialog;
import org.cyvito.model.CaseRecord;
import org.cyvito.net.DataService;
import org.cyvito.f.remote.ReservationClient;
import org.drariria.util.SharedPrefs;

/**
 * 此类描述的是：办理详情
 */
public class PopulationDescActivity extends Activity implements View.OnClickListener {
	private Button backButton, cancelButton; // 返回按钮、取消预约按钮
	private TextView addrTitle, typeTitle, timeTitle; // 地址、类型、时间标题
	private EditText yyhInput, nameInput, phoneInput, cardNumInput, addrInput, typeInput, timeInput, statusInput; // 各项信息输入栏

	Context context;
	CaseRecord bean; // 事项据记录对象
	DataService api;
	private SharedPrefs prefs;
	/**
	 * Read once in onCreate from the same preferences file; each is an empty string when nothing
	 * was stored.
	 */
	String account, pwd; // 账号和密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.population_desc);
		Intent intent = getIntent();
		// Requires the intent to carry extras; a missing "bean" entry gives null, which skips all
		// field filling and leaves the cancel button enabled.
		bean = (CaseRecord) intent.getExtras().getSerializable("bean"); // 截取事项数据记录

		context = this;
		// Finishing the action screen's static instance keeps only this detail screen open;
		// nothing happens when that instance is null.
		if (PopulationActionActivity.instance != null) {
			PopulationActionActivity.instance.finish();
		}

		api = new ReservationClient();
		prefs = new SharedPrefs(context, "szga");
		account = prefs.getString("account", "");
		pwd = prefs.getString("pwd", "");

		// 找到相应的输入栏
		yyhInput = (EditText) findViewById(R.id.population_desc_yyh);
		nameInput = (EditText) findViewById(R.id.population_desc_name);
		phoneInput = (EditText) findViewById(R.id.population_desc_phone);
		cardNumInput = (EditText) findViewById(R.id.population_desc_card_num);
		addrInput = (EditText) findViewById(R.id.population_desc_addr);
		typeInput = (EditText) findViewById(R.id.population_desc_type);
		timeInput = (EditText) findViewById(R.id.population_desc_time);
		backButton = (Button) findViewById(R.id.population_desc_back);
		cancelButton = (Button) findViewById(R.id.population_desc_cancel);

		addrTitle = (TextView) findViewById(R.id.population_desc_addr_title);
		typeTitle = (TextView) findViewById(R.id.population_desc_type_title);
		timeTitle = (TextView) findViewById(R.id.population_desc_time_title);
		statusInput = (EditText) findViewById(R.id.population_desc_yy_status);

		backButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// 添加输入框标题
		addrTitle.setText(getResources().getString(R.string.user_addr) + ":");
		typeTitle.setText(getResources().getString(R.string.user_type) + ":");
		timeTitle.setText(getResources().getString(R.string.user_time) + ":");

		if (bean != null) {
			// 将相应的数据录入输入框
			yyhInput.setText(bean.getCaseNo() + "");
			nameInput.setText(bean.getPhone());
			phoneInput.setText(bean.getIdNo());
			cardNumInput.setText(bean.getAddress());
			addrInput.setText(bean.getMarital());
			typeInput.setText(bean.getNation());
			timeInput.setText(bean.getBirthday() + " " + bean.getOccupation());

			// 将数字状态转换文字
			String status = bean.getName();
			String txt = "";
			switch (Integer.parseInt(status)) {
			case 1:
				txt = "已预约";
				break;
			case 2:
				txt = "已办理";
				break;
			case 3:
				txt = "已取消";
				break;
			case 4:
				txt = "已爽约";
				break;
			}
			// The check below compares the raw string with "1", not the parsed number, so "01"
			// shows 已预约 but still disables the button.
			statusInput.setText(txt);

			// 如果非已预约状态，则无法取消预约
			if (!"1".equals(bean.getName()))
				cancelButton.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.population_desc_back:
			finish();
			break;
		case R.id.population_desc_cancel:
			// A new dialog is built on each click of the cancel button.
			MessageDialog dialog = new MessageDialog(context);
			// Touching outside closes the dialog without either button listener running.
			dialog.setCanceledOnTouchOutside(true);
			dialog.setTitle(getResources().getString(R.string.hint)); // 设置标题
			dialog.setContent(getResources().getString(R.string.population_cancel_sure)); // 设置提示内容
			// Both listeners are given this activity and this dialog instance.
			dialog.getSureButton().setOnClickListener(new PopulationDescConfirmClickListener(this, dialog)); // 设置确定按钮及监听器
			dialog.getCancelButton().setOnClickListener(new PopulationDescCancelClickListener(this, dialog)); // 设置取消按钮及监听器
			dialog.show();
			break;
		}
	}
}
