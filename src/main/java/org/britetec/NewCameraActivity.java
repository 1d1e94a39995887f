/*
 * Takes still photos through a CameraPreview bound to a SurfaceView, with a zoom SeekBar on a
 * panel that slides in and out. A start click checks free storage and, when external storage is
 * mounted, builds a new image path, hands it to the preview and calls takePicture with
 * progressHandler. The zoom range is set from the preview on each window focus change, and the
 * anim button toggles the panel between two animations.
 */
package org.britetec;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.cyvito.adapter.CameraPreview;
import org.cyvito.store.FileRepository;
import org.cyvito.dao.AttachmentDao;
import org.drariria.util.AppConfig;
import org.drariria.util.ToastUtil;
import org.drariria.util.Tools;

/**
 * 拍照界面，生成图片文件路径并拍照
 */
public class NewCameraActivity extends Activity implements View.OnClickListener {
	private Button backButton;
	private final String logTag="NewCameraActivity";
	Button startButton;
	CameraPreview cameraAdapter;
	private SurfaceView surfaceView;
	SeekBar seekBar;
	private LinearLayout seekBarLayout;
	String photoPath="";
	private LinearLayout animLayout;
	private ImageButton animButton;
	private AnimationSet hideAnim;
	private AnimationSet showAnim;
	FileRepository mediaStore;
	int shotCount=0;
	private boolean panelOpen=false;
	private SeekBar.OnSeekBarChangeListener seekListener=new SeekListener(this);
	TextView countView;
	
	private Handler progressHandler=new CameraProgressHandler(this);

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.new_media_alarm_photo_start:
			// Below 700 on the storage check, a toast is shown and the start button stays
			// clickable.
			if(Tools.getAvailableStorageKb()<700){
				ToastUtil.show(this, "SD 卡内存不足，请及时清理");
				break;
			}
			if(CameraPreview.isExternalStorageMounted()){
				// Zoom is locked while a shot is being taken.
				seekBar.setEnabled(false);
				photoPath=Tools.buildMediaFilePath("image",AppConfig.storageDir);
				cameraAdapter.setSavePath(photoPath);
				//拍照处理完成后需要执行的handler
				cameraAdapter.takePicture(progressHandler);
			}
			// The start button becomes unclickable after any click that passes the storage check.
			startButton.setClickable(false);
			break;
		case R.id.new_media_alarm_photo_back_btn:
			finish();
			break;
		case R.id.new_media_alarm_photo_seekbar_animbtn:
			// The panel starts out GONE and is made visible on the first click so the animation
			// has something to show.
			if(seekBarLayout.getVisibility()==View.GONE)
				seekBarLayout.setVisibility(View.VISIBLE);
			// panelOpen flips on each click, choosing the hide or show animation and the matching
			// arrow background.
			if(panelOpen){
				seekBarLayout.startAnimation(hideAnim);
				panelOpen=false;
				animButton.setBackgroundResource(R.drawable.btn_alarm_btn_right);
			} else{
				seekBarLayout.startAnimation(showAnim);
				panelOpen=true;
				animButton.setBackgroundResource(R.drawable.btn_alarm_btn_left);
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_media_alarm_photo);
		startButton=(Button)this.findViewById(R.id.new_media_alarm_photo_start);//开始拍照按钮
		backButton=(Button)this.findViewById(R.id.new_media_alarm_photo_back_btn);
		surfaceView=(SurfaceView)this.findViewById(R.id.new_media_alarm_photo_surfaceview);//图像预览窗口
		seekBar=(SeekBar)this.findViewById(R.id.new_media_alarm_photo_seekbar);
		// The preview is built here, and again in onResume only if this field is null.
		cameraAdapter=new CameraPreview(surfaceView,this);
		seekBar.setOnSeekBarChangeListener(seekListener);
		countView=(TextView)this.findViewById(R.id.tv_ealarm_photo_count);//统计照片张数
		//设定监听器
		startButton.setOnClickListener(this);
		// Alpha 255 makes the start button background fully opaque.
		startButton.getBackground().setAlpha(255);
		backButton.setOnClickListener(this);
		//使用动画实现
		animLayout=(LinearLayout)this.findViewById(R.id.new_media_alarm_photo_animlayout);//动画布局
		seekBarLayout=(LinearLayout)this.findViewById(R.id.new_media_alarm_photo_seekbarlayout);//seekbar项
		// Build.VERSION.SDK is a string and is parsed to an int; the panel layout is shown only on
		// API level 8 or higher.
		if(Integer.parseInt(android.os.Build.VERSION.SDK)>=8){
			animLayout.setVisibility(View.VISIBLE);//表名当前Android版本是8或者以上
		}
		animButton=(ImageButton)this.findViewById(R.id.new_media_alarm_photo_seekbar_animbtn);
		animButton.setOnClickListener(this);
		// Both animations are built once here and reused on every toggle.
		hideAnim=Tools.createScaleOutAnimation();//隐藏seekBar
		showAnim=Tools.createScaleInAnimation();//显示seekBar
		//提供文件的插入 查找 以及删除功能
		mediaStore=new AttachmentDao(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(cameraAdapter==null){
			Log.d(logTag,"cameraAdapter 进入了这里");
			cameraAdapter=new CameraPreview(surfaceView,this);
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
    	// Runs both on gaining and on losing focus; progress is reset to 0 before the max is set
    	// from the preview's maximum zoom.
    	seekBar.setProgress(0);
    	seekBar.setMax(cameraAdapter.getMaxZoom());
    	super.onWindowFocusChanged(hasFocus);
    }
}
