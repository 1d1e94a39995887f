package org.britetec;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.cyvito.adapter.ReportManagerAdapter;
import org.cyvito.adapter.SettingScrollView;
import org.cyvito.model.OrderInfo;
import org.cyvito.store.ItemRepository;
import org.cyvito.store.RecordRepository;
import org.cyvito.dao.InterceptDao;
import org.cyvito.dao.LocationDao;
import org.drariria.util.AppConfig;
import org.drariria.util.MediaThumbnails;

/**
 * 此类描述的是：报警管理
 */
public class ReportManagerActivity extends Activity implements View.OnClickListener {
	private ImageButton picButton;
	private int screenWidth;

	String TAG = "ReportManagerActivity";
	ListView reportList;
	SettingScrollView scrollView;
	LinearLayout noFileView;
	int columnCount = 3;

	RecordRepository reportDataLoader; // 报警资源数据
	ItemRepository reportTypeLoader; // 类型数据
	ReportManagerAdapter reportAdapter;
	private Button backButton;
	/**
	 * This is set to 1 when the send screen is opened and reset to 0 in onCreate.
	 */
	int pendingState = 0; // 中断状态位
	
	//设置图片的显示
	private Bitmap decodeImage(int amount, String address, int inSamp, int tsize, int times) {
		Bitmap itemBitmap = null;
		// The first pass with inJustDecodeBounds reads only the size, and the second pass decodes
		// pixels. Sample sizes are rounded down to a power of two. For example, inSamp 18 acts as
		// 16, so a 1000 px tall image on a narrow screen becomes about 62 px.
		if (amount == 0) { // 从图库选择的图片
			Log.d(TAG, "这张图片是从图库选的");
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(address, options);
			options.inJustDecodeBounds = false;

			if (options.outHeight<100) {
				Log.d(TAG, "options.outHeight=" + options.outHeight + " --  放大两倍");
				options.inSampleSize = -2; 
			} else if (options.outHeight<600) {// 高度在100到600之间的缩小1/2
				Log.d(TAG, "options.outHeight=" + options.outHeight + " --  缩小两倍倍");
				options.inSampleSize = 2;
			} else if (options.outHeight<1400) {
				Log.d(TAG, "options.outHeight=" + options.outHeight + " --  缩小四倍");
				options.inSampleSize = inSamp;
			} else { // 大于1400 缩小 8倍
				Log.d(TAG, "options.outHeight=" + options.outHeight + " --  缩小四倍");
				options.inSampleSize = 8;
			}
			options.inPurgeable = true;
			options.inInputShareable = true;
			itemBitmap = BitmapFactory.decodeFile(address, options);
		} else if (amount == 1) {
			// Type 1 gets a square thumbnail of tsize by tsize.
			itemBitmap = MediaThumbnails.createThumbnail(address, tsize, tsize);
		} else if (amount == 2) {
			// Type 2 takes a video frame scaled by times, and the source is recycled after
			// copying. Any other type returns null.
			Bitmap cbt = MediaThumbnails.createVideoThumbnail(address);
			Matrix matrix = new Matrix();
			matrix.postScale(times, times);
			if (cbt != null) {
				itemBitmap = Bitmap.createBitmap(cbt, 0, 0, cbt.getWidth(), cbt.getHeight(), matrix, true);
				cbt.recycle();
			}
		}
		return itemBitmap;
	}

	//设置图片的显示
	public final Bitmap loadImage(OrderInfo evd) {
		int level = evd.getAmount(); // 文件类型
		Bitmap itemBitmap = null;
		// Types 0 and 1 are decoded the same way. Any load failure falls back to the no_exists
		// drawable.
		if ((level == 1) || (level == 0)) {
			itemBitmap = MediaThumbnails.decodeSampledBitmap(evd.getAddress());
		} else if (level == 2) {
			itemBitmap = MediaThumbnails.createVideoThumbnail(evd.getAddress());
		}

		if (itemBitmap == null) { // 如果图片加载失败
			itemBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.no_exists);
		}

		return itemBitmap;
	}

	//设置图片的显示
	public final Bitmap loadScaledImage(OrderInfo evd) {
		int level = evd.getAmount(); // 文件类型
		Bitmap itemBitmap = null;
		// screenWidth is set in onResume and is 0 before that, which selects the smallest branch.
		// Below 480 the values are sample 18, thumbnail 100 and scale 1. Below 800 they are 8, 200
		// and 2. Otherwise they are 4, 300 and 2.
		if (screenWidth < 480) {
			Log.d(TAG, "进入的是320*480");
			itemBitmap = decodeImage(level, evd.getAddress(), 18, 100, 1);

		} else if (screenWidth < 800) {
			Log.d(TAG, "进入的是480*960");
			itemBitmap = decodeImage(level, evd.getAddress(), 8, 200, 2);
		}else{
			Log.d(TAG, "进入的是800*1280");
			itemBitmap = decodeImage(level, evd.getAddress(), 4, 300,2);
		}
		if (itemBitmap == null) { // 如果图片加载失败
			itemBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.no_exists);
		}
		return itemBitmap;
	}

	//处理UI
	public Handler reloadHandler = new ReportHandler(this);
	public Runnable loadRunnable = new ReportLoader(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 21 is only logged and its data is not used.
		if (requestCode == 21) {
			Log.d(TAG, "调用系统图片显示");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.report_manager_back_btn:
			finish();
			break;
		case R.id.report_manager_pic_btn:
			Intent pintent = new Intent(this, AwardReportDataSendActivity.class);
			startActivity(pintent); // 启动资料发送界面
			pendingState = 1;
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reportmanager);
		pendingState = 0;
		reportList = (ListView) findViewById(R.id.report_manager_list);
		scrollView = (SettingScrollView) findViewById(R.id.report_manager_scrollview);
		backButton = (Button) findViewById(R.id.report_manager_back_btn);
		picButton = (ImageButton) findViewById(R.id.report_manager_pic_btn);
		noFileView = (LinearLayout) findViewById(R.id.report_manager_nofile);

		// The no-file view is hidden only if reports were already loaded when the screen was
		// created.
		if ((AppConfig.loadedReports != null) && (AppConfig.loadedReports.size() > 0)) {
			noFileView.setVisibility(View.GONE);
			reportList.setVisibility(View.VISIBLE);
		}

		backButton.setOnClickListener(this);
		picButton.setOnClickListener(this);
		reportDataLoader = new InterceptDao(this);
		reportTypeLoader = new LocationDao(this);
		
	}

	@Override
	protected void onResume() {
		// The width is read before the loader thread starts so that scaling uses the current
		// display. A new thread is started on every resume.
		DisplayMetrics dm = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth =dm.widthPixels;  
		Log.d(TAG, "手机屏幕width=" + screenWidth);
		//开启加载资源信息的线程
		new Thread(loadRunnable).start();
		super.onResume();
	}
}
