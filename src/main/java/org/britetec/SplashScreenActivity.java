package org.britetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.cyvito.adapter.ViewPagerAdapter;
import org.cyvito.net.ResponseParser;
import org.cyvito.f.remote.UserClient;
import org.cyvito.service.BootService;
import org.drariria.util.AppConfig;
import org.drariria.util.SharedPrefs;
import org.drariria.util.ShortcutHelper;
import org.drariria.util.Tools;

/** 启动界面~ */
public class SplashScreenActivity extends Activity implements OnPageChangeListener {

	private ViewPager viewPager;
	private LinearLayout dotsLayout;
	private LinearLayout guideLayout;
	private RelativeLayout firstRunLayout;
	private TextView versionText;

	private ViewPagerAdapter pagerAdapter;
	private List pages;
	Context context;
	SharedPrefs prefs; // 共享存储~
	ResponseParser dataService;

	private ImageView[] dots;
	private View.OnClickListener startClickListener = new SkipFirstLoginListener(this);

	private void initViews() {
		viewPager = (ViewPager)findViewById(R.id.splashscreen_viewpager);
		dotsLayout = (LinearLayout)findViewById(R.id.splashscreen_layout);
		guideLayout = (LinearLayout)findViewById(R.id.splashscreen_layout2);
		firstRunLayout = (RelativeLayout)findViewById(R.id.splashscreen_layout1);
		versionText = (TextView)findViewById(R.id.versionNumber);

		pages = new ArrayList();

		ImageView iv = new ImageView(context);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setImageDrawable(this.getResources().getDrawable(R.drawable.splash_screen_1));
		pages.add(iv);

		iv = new ImageView(context);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setImageDrawable(this.getResources().getDrawable(R.drawable.splash_screen_2));
		pages.add(iv);

		View view = LayoutInflater.from(context).inflate(R.layout.splashscreen_item, null);
		Button startClick = (Button)view.findViewById(R.id.splashscreen_item_btn);
		startClick.setOnClickListener(startClickListener);
		pages.add(view);

		pagerAdapter = new ViewPagerAdapter(pages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(this);

		dots = new ImageView[pages.size()];

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 5, 0);

		for(int i = 0; i < pages.size(); i ++) {
			ImageView image = new ImageView(this);
			image.setLayoutParams(params);
			dots[i] = image;
			if(i == 0) {
				dots[i].setBackgroundResource(R.drawable.a_pross2);
			} else {
				dots[i].setBackgroundResource(R.drawable.a_pross1);
			}

			dotsLayout.addView(dots[i]);

		}

		if(prefs.getBoolean("is_first_login", true)) {
			firstRunLayout.setVisibility(View.VISIBLE);
			guideLayout.setVisibility(View.GONE);
		} else {
			firstRunLayout.setVisibility(View.GONE);
			guideLayout.setVisibility(View.VISIBLE);
			new SplashDelayThread(this).start(); //开启另一个线程进入应用程序的下一个界面~
		}
		try {
			String packageVersion = this.getPackageManager().getPackageInfo("org.cyvito", 0).versionName;
			versionText.setText("beta " + packageVersion);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	//显示下一个界面~
	public final void enterNextScreen() {
		if(prefs.getBoolean("isAgree",false)){
			if(Tools.isEmpty(prefs.getString("registKey", ""))){
				new RegistKeyThread(this).start();
			}
			startActivity(new Intent(context, AlarmActivity.class));
			finish();
		}else{
			startActivity(new Intent(context, AgreementActivity.class)); // 没有点击“同意”不能进入主界面~
			finish();
		}

	}
	//==========================================================================================
	// Overriding methods
	//==========================================================================================
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
		setContentView(R.layout.splashscreen);

		context = this;
		prefs = new SharedPrefs(context, "szga");

		AppConfig.deviceId = Tools.getDeviceId(context);
		AppConfig.subscriberId = Tools.getSubscriberId(context);

 		this.dataService = new UserClient();

		// ================== 创建桌面快捷方式~ ==================
		Log.d("ShortcutUtil", "------hasShortcut()-----");
		Cursor cursor = context.getContentResolver().query(
				Uri.parse("content://com.android.launcher.settings/favorites?notify=true"),
				new String[]{"title", "iconResource"}, "title=?",
				new String[]{context.getString(R.string.quick_alarm).trim()}, null);
		boolean isInstall = cursor != null && cursor.getCount() > 0;
		if (cursor != null)
			cursor.close();
		Log.d("ShortcutUtil", "------isInstallShortcut=" + isInstall);
		 //若该快捷方式从未安装，
		 if(!isInstall && !prefs.contains(AppConfig.SHORTCUT_E_ALARM)){
			 ShortcutHelper.addShortcut(context);
			 prefs.putBoolean(AppConfig.SHORTCUT_E_ALARM, true);
		 }


		// ========== 获取当前手机分辨率， 以调整图片大小 ==========
		Display display = this.getWindowManager().getDefaultDisplay();
		AppConfig.screenWidth = display.getWidth();
		AppConfig.screenHeight = display.getHeight();
			//重启后台服务
			try {
			     stopService(new Intent(context,BootService.class));
			} catch(Exception e) {

			}
			try {
				startService(new Intent(context,BootService.class));
			} catch(Exception e) {

			}

			new Thread(new PreloadRunnable(this)).start();
			initViews(); // 初始化数据~

	}


	@Override
	public void onPageScrollStateChanged(int state) {
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	@Override
	public void onPageSelected(int position) {
		dots[position].setBackgroundResource(R.drawable.a_pross2);
		for(int i = 0; (dots != null) && (i < dots.length); i ++) {
			if(position != i) {
				dots[i].setBackgroundResource(R.drawable.a_pross1);
			}
		}
	}
}
