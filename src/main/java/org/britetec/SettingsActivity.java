package org.britetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import org.cyvito.store.RecordStore;
import org.cyvito.dao.RecordDaoImpl;
import org.cyvito.model.AccountInfo;
import org.cyvito.net.ResponseParser;
import org.cyvito.f.remote.UserClient;
import org.drariria.util.ApkDownloader;
import org.drariria.util.AppConfig;
import org.drariria.util.ServiceDirectory;
import org.drariria.util.SharedPrefs;
import org.drariria.util.ShortcutHelper;
import org.drariria.util.Tools;

/** 软件设置界面~ */
public class SettingsActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

	private CheckBox shortcutAlarmBox;			//启动快捷报-复选框
	private CheckBox versionNotifyBox;			//应用版本自动提醒-复选框
	private CheckBox gprsAutoBox;				//GPRS网络-复选框
	private CheckBox wifiAutoBox;				//WIFI网络-复选框
	private CheckBox interceptPhoneBox;			//拦截所有来电-复选框
	private CheckBox interceptMsgBox;			//拦截所有短信-复选框

	private Button backButton;					//返回按钮
	private Button aboutButton;					//关于按钮
	private Button checkVersionButton;			//检查最新版本按钮
	private Button protocolButton;				//选择用户协议按钮
	private Button feedbackButton;				//意见反馈按钮
	private Button newsAreaButton;				//新闻区域按钮
	private Button userCenterButton;			//用户中心按钮
	private Button deleteContactButton;			//删除通信录按钮
	private Button exitButton;					//退出登录按钮

	private AlertDialog exitDialog;				//退出登录对话框
	SharedPrefs prefs;
	String[] areas;
	ArrayAdapter areaAdapter;
	ArrayAdapter areaListAdapter;

	public boolean checkingUpdate = false;
	ProgressDialog progressDialog;//显示进度条
	AccountInfo appUpdater;
	String serverUrl=AppConfig.SERVER_URL;
	String apkFilePath=Tools.getStorageDir() +"android_szga_new.apk";
	ApkDownloader taskController;
	ResponseParser versionService;
	Handler handler=new UpdateHandler(this);
	ProgressDialog loadingDialog;
	Dialog updateDialog;
	private RecordStore contactService;

	// 弹出发现新版本的更新对话框
	static void showUpdateDialog(SettingsActivity activity) {
		activity.updateDialog = new AlertDialog.Builder(activity)
				.setTitle("软件更新")
				.setMessage("发现新版本，是否更新")
				.setCancelable(true)
				.setOnCancelListener(new UpdateCancelListener(activity))
				.setPositiveButton("更新", new UpdateConfirmListener(activity))
				.setNegativeButton("暂不更新", new UpdateLaterListener(activity))
				.create();
		activity.updateDialog.setCanceledOnTouchOutside(false);
		activity.updateDialog.show();
	}

	public final int getVersionCode() {
		int versionCode = -1;
		try {
			versionCode = this.getPackageManager().getPackageInfo(
					"org.cyvito", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("Settings", e.getMessage());
		}
		return versionCode;
	}

	//===============================================================
	// 继承：OnCheckedChangeListener
	//===============================================================
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.cbtn_shortcut_e_alarm:
			if(isChecked && !prefs.getBoolean(AppConfig.SHORTCUT_E_ALARM, false)){
				ShortcutHelper.addShortcut(this);
			}else if(!isChecked){ // 若取消选中， 则删除快捷报
				ShortcutHelper.removeShortcut(this);
			}
			Log.d("Settings", "------cbtn_shortcut_e_alarm（isChecked）-----" + isChecked+"--tempb=----"+ AppConfig.SHORTCUT_E_ALARM);
			prefs.putBoolean(AppConfig.SHORTCUT_E_ALARM, isChecked);
			break;
		case R.id.cbtn_app_version_notifa:
			prefs.putBoolean(AppConfig.APP_VERSION_NOTIFY, isChecked);
			break;
		case R.id.cbtn_aotu_gprs:
			prefs.putBoolean(AppConfig.AUTO_GPRS, isChecked);
			break;
		case R.id.cbtn_aotu_wifi:
			prefs.putBoolean(AppConfig.AUTO_WIFI, isChecked);
			break;
		case R.id.cbtn_intercept_phone:
			prefs.putBoolean(AppConfig.INTERCEPT_PHONE, isChecked);
			break;
		case R.id.cbtn_intercept_msg:
			prefs.putBoolean(AppConfig.INTERCEPT_MSG, isChecked);
			break;
		default:
			break;
		}
	}

	//===============================================================
	// 继承：OnClickListener
	//===============================================================
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_settings_back:			//返回按钮
			finish();
			break;
		case R.id.tv_news_set:					//新闻区域按钮
			Intent intent = new Intent();
			intent.setClass(this, SettingChoiceAreaActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_user_center:
			if(!prefs.getBoolean("auto_login", false)){
				new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("您还未登录，立即登录？")
					.setPositiveButton("是", new LoginRedirectListener(this))
					.setNegativeButton("否", null)
					.setCancelable(true)
					.show();
			} else {
				startActivity(new Intent(this, UserCenterActivity.class));
			}
			break;
		case R.id.tv_delete_contact:			// 删除通信录
			contactService.clearRecords();
			Toast.makeText(this, "联系人已经被清除", Toast.LENGTH_LONG).show();
			break;
		case R.id.tv_about_app:					//关于按钮
			startActivity(new Intent(this, HelpActivity.class));
			break;
		case R.id.tv_check_app_version:			//检查最新版本按钮
			progressDialog = ProgressDialog.show(this, "正在获取最新版本信息...", "请等待......", true,
					false);
			new CheckUpdateTask(this).execute(0);
			break;
		case R.id.tv_protocol:					//选择用户协议按钮
			Intent intent1 = new Intent();
			intent1.setAction("android.intent.action.SelectAgreementActivity");
			startActivity(intent1);
			break;
		case R.id.tv_feedback:					//意见反馈按钮
			startActivity(new Intent(this, FeedBackActivity.class));
			break;
		case R.id.tv_exit:						//退出登录按钮
			if (prefs.getBoolean("auto_login", false)) {
				if (exitDialog == null) {
					exitDialog = new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("你将退出登录，是否继续？")
					.setPositiveButton("是", new LogoutListener(this))
					.setNegativeButton("否", null)
					.create();
					exitDialog.show();
				} else {
					exitDialog.show();
				}
			} else {
				Toast.makeText(this, "当前未登录！", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	//===============================================================
	// 继承：Activity
	//===============================================================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.settings);

		shortcutAlarmBox = (CheckBox)findViewById(R.id.cbtn_shortcut_e_alarm);
		versionNotifyBox = (CheckBox)findViewById(R.id.cbtn_app_version_notifa);
		gprsAutoBox = (CheckBox)findViewById(R.id.cbtn_aotu_gprs);
		wifiAutoBox = (CheckBox)findViewById(R.id.cbtn_aotu_wifi);
		backButton = (Button)findViewById(R.id.btn_settings_back);
		interceptPhoneBox = (CheckBox)findViewById(R.id.cbtn_intercept_phone);
		interceptMsgBox = (CheckBox)findViewById(R.id.cbtn_intercept_msg);
		aboutButton = (Button)findViewById(R.id.tv_about_app);
		checkVersionButton = (Button)findViewById(R.id.tv_check_app_version);
		protocolButton = (Button)findViewById(R.id.tv_protocol);
		feedbackButton = (Button)findViewById(R.id.tv_feedback);
		newsAreaButton = (Button)findViewById(R.id.tv_news_set);
		userCenterButton = (Button)findViewById(R.id.tv_user_center);
		deleteContactButton = (Button)findViewById(R.id.tv_delete_contact);
		exitButton = (Button)findViewById(R.id.tv_exit);

		shortcutAlarmBox.setOnCheckedChangeListener(this);
		versionNotifyBox.setOnCheckedChangeListener(this);
		gprsAutoBox.setOnCheckedChangeListener(this);
		wifiAutoBox.setOnCheckedChangeListener(this);
		interceptPhoneBox.setOnCheckedChangeListener(this);// 拦截来电状态改变
		interceptMsgBox.setOnCheckedChangeListener(this);// 拦截所有短信

		backButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		checkVersionButton.setOnClickListener(this);
		protocolButton.setOnClickListener(this);
		feedbackButton.setOnClickListener(this);
		newsAreaButton.setOnClickListener(this);
		userCenterButton.setOnClickListener(this);
		deleteContactButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		areas = new String[]{"深圳市", "罗湖区", "福田区", "南山区", "宝安区",
							 "龙岗区", "盐田区", "光明区", "龙华区", "坪山区", "大棚区"};
		areaAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_expandable_list_item_1, areas);
		areaListAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_expandable_list_item_1,
				areas);

		prefs = new SharedPrefs(this, "szga");
		versionService = new UserClient();
		contactService = new RecordDaoImpl(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0
				&& loadingDialog != null && loadingDialog.isShowing() ) {
			loadingDialog.dismiss();
			taskController.setRunning(false);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		if (prefs.getBoolean(AppConfig.SHORTCUT_E_ALARM, false))
			shortcutAlarmBox.setChecked(true);
		if (prefs.getBoolean(AppConfig.APP_VERSION_NOTIFY, false))
			versionNotifyBox.setChecked(true);
		if (prefs.getBoolean(AppConfig.AUTO_GPRS, false))
			gprsAutoBox.setChecked(true);
		if (prefs.getBoolean(AppConfig.AUTO_WIFI, false))
			wifiAutoBox.setChecked(true);
		if (prefs.getBoolean(AppConfig.INTERCEPT_PHONE, false))
			interceptPhoneBox.setChecked(true);
		if (prefs.getBoolean(AppConfig.INTERCEPT_MSG, false))
			interceptMsgBox.setChecked(true);
		String temp = prefs.getString(AppConfig.NEWS_AREA, "深圳市");
		String cityName = temp.split(",").length == ServiceDirectory.getDistricts().size()?"深圳市":temp;
		newsAreaButton.setText(getResources().getString(R.string.news_area_take)+"："+cityName);

		super.onResume();
	}
}
