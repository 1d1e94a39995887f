package org.britetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

import org.cyvito.store.FolderStore;
import org.cyvito.dao.SqliteDataStore;
import org.cyvito.model.PersonInfo;
import org.cyvito.net.DataService;
import org.cyvito.f.remote.ReservationClient;
import org.drariria.util.SharedPrefs;

/** APP注册用户中心界面~ */
public class UserCenterActivity extends Activity implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener{

	private Button backButton;
	private Button submitButton;
	private Button validateButton;
	private Button exitAccountButton;

	EditText accountEdit;
	EditText userNameEdit;
	EditText pagersEdit;
	EditText pagersNumEdit;
	private EditText validateNumEdit;
	EditText phoneEdit;
	Context context;
	SharedPrefs prefs;
	ProgressDialog submitDialog;
	PersonInfo userInfo = null;
	RadioButton boyRadio;
	RadioButton girlRadio;
	LinearLayout validateLayout;
	private ListView pagersList;
	private AlertDialog pagersDialog;
	private AlertDialog exitDialog;

	private boolean loggedIn = false;
	private TextWatcher phoneWatcher = new UserNameWatcher(this);
	private FolderStore accountService;

	DataService userCenterService;

	// 将用户信息填入界面
	static void showUserInfo(UserCenterActivity activity, PersonInfo info) {
		activity.accountEdit.setText(info.getCode());
		activity.userNameEdit.setText(info.getName());
		activity.pagersEdit.setText("身份证");
		activity.pagersNumEdit.setText(info.getAddress());
		activity.phoneEdit.setText(info.getMobile() != null && !info.getMobile().equals("") ? info.getMobile() : info.getCode());
		if (1 == info.getLevel()) {
			activity.boyRadio.setChecked(true);
			activity.girlRadio.setChecked(false);
		} else {
			activity.boyRadio.setChecked(false);
			activity.girlRadio.setChecked(true);
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()){
		case R.id.user_center_back:			//返回主页按钮
			this.finish();
			break;
		case R.id.user_center_exit_account:	//退出帐户按钮
			if (exitDialog == null) {
				this.exitDialog = new AlertDialog.Builder(context)
						.setTitle("提示")
						.setMessage("你将退出登录，是否继续？")
						.setPositiveButton("是", new LogoutConfirmListener(this))
						.setNegativeButton("否", null)
						.create();
			}
			exitDialog.show();
			break;
		case R.id.user_center_user_pagers:	// 证件类型按钮
			pagersDialog.show();
			break;
		case R.id.user_center_submit:		//保存按钮 --》 提交按钮
			PersonInfo userInfo=new PersonInfo();
			userInfo.setCode(accountEdit.getText().toString().trim());//编号~
			userInfo.setPhone(this.userInfo.getPhone());
			userInfo.setName(userNameEdit.getText().toString().trim()); //姓名~
			userInfo.setLevel(boyRadio.isChecked() ? 1:0 ); //性别~
			userInfo.setEmail("1");
			userInfo.setAddress(pagersNumEdit.getText().toString().trim());//证件编号
			new UserInfoUpdateTask(this).execute(userInfo);

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_center);

		context = this;
		userCenterService=new ReservationClient();
		prefs = new SharedPrefs(context, "szga");
		accountService = new SqliteDataStore(context);
		userInfo = new PersonInfo();

		backButton = (Button)findViewById(R.id.user_center_back);
		submitButton = (Button)findViewById(R.id.user_center_submit);
		validateButton = (Button)findViewById(R.id.user_center_phone_validate);
		accountEdit = (EditText)findViewById(R.id.user_center_account);//账号
		userNameEdit = (EditText)findViewById(R.id.user_center_user_name);//用户名
		pagersEdit = (EditText)findViewById(R.id.user_center_user_pagers);//证件类型
		pagersNumEdit = (EditText)findViewById(R.id.user_center_user_pagers_num);//证件编号
		phoneEdit = (EditText)findViewById(R.id.user_center_user_phone);//手机号码
		validateNumEdit = (EditText)findViewById(R.id.user_center_phone_validate_num);
		boyRadio = (RadioButton) findViewById(R.id.user_center_boy);//男
		girlRadio = (RadioButton) findViewById(R.id.user_center_girl);//女
		validateLayout = (LinearLayout)findViewById(R.id.user_center_validate_layout);
		exitAccountButton = (Button)findViewById(R.id.user_center_exit_account);

		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		validateButton.setOnClickListener(this);
		exitAccountButton.setOnClickListener(this);
		pagersEdit.setOnTouchListener(this);
		phoneEdit.addTextChangedListener(phoneWatcher);
		userNameEdit.setEnabled(true);
		pagersNumEdit.setEnabled(true);
		phoneEdit.setEnabled(true);
		submitDialog = new ProgressDialog(this);
		submitDialog.setTitle("提示");
		submitDialog.setMessage("正在提交...");
		submitDialog.setCanceledOnTouchOutside(false);
		pagersList = new ListView(this);
		pagersList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[] {"身份证"}));
		pagersList.setOnItemClickListener(this);
		pagersDialog = new AlertDialog.Builder(this).setView(pagersList).create();

		userInfo.setCode(prefs.getString("account", ""));//提交账号
		userInfo.setPhone(prefs.getString("pwd",""));//提交密码
		new UserInfoTask(this).execute();
	}

	//=====================================================================
	// 继承：OnItemClickListener
	//=====================================================================
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3){
		if (arg0.getId() == pagersList.getId()){
			if ((pagersDialog != null) && (pagersDialog.isShowing())) {
				pagersDialog.dismiss();
			}
			EditText pagers = this.pagersEdit;
			List<String> list = new ArrayList<String>();
			list.add("身份证");
			pagers.setText(list.get(arg2));
		}
	}

	//=====================================================================
	// 继承：OnTouchListener
	//=====================================================================
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == R.id.user_center_user_pagers) {
			pagersDialog.show();
		}
		return false;
	}
}
