/*
 * Records video from the camera preview on a SurfaceView through a CameraRecorder, with one start
 * button that toggles between starting and stopping. Starting picks a new file path under
 * AppConfig.storageDir, starts the recorder and posts MediaThumbnails.timerTask on timerHandler to
 * update the elapsed-time text. Stopping removes that task, records the file through
 * videoRecordStore, and appends an ArticleInfo and a thumbnail to AppConfig.mediaFiles and
 * AppConfig.thumbnails. The back key, the back button and onPause all check
 * recorder.isRecording(), so a recording is either confirmed away or stopped and saved. A zoom
 * seek bar, whose maximum comes from recorder.getMaxZoom(), sits in a panel that scale animations
 * show and hide.
 */
package org.britetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Date;

import org.cyvito.adapter.CameraRecorder;
import org.cyvito.model.ArticleInfo;
import org.cyvito.dao.AttachmentDao;
import org.drariria.util.AppConfig;
import org.drariria.util.MediaThumbnails;
import org.drariria.util.ServiceDirectory;
import org.drariria.util.ToastUtil;
import org.drariria.util.Tools;

public class NewVideoActivity extends Activity implements View.OnClickListener {
	private final String tag = "NewVideoActivity";
	/**
	 * Created in onCreate from surfaceHolder; every other method calls it without a null check.
	 */
	org.cyvito.adapter.CameraRecorder recorder; // 录像
	Button startButton;

	/**
	 * Set to a fresh path on each start and read by stopRecording to store the file and build its
	 * thumbnail; it stays "" until the first start.
	 */
	private String videoPath = "";
	private LinearLayout seekBarLayout;
	private LinearLayout animLayout;
	private ImageButton animButton;
	private SeekBar seekBar;

	private AnimationSet hideAnim;
	private AnimationSet showAnim;

	private Button backButton;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder; // 视频预览
	private TextView timeText;
	private long recordStartTime = 0; // 录制开始时间


	/**
	 * Carries MediaThumbnails.timerTask, which both start and stop remove by this same handler.
	 */
	private Handler timerHandler = new VideoHandler(this);
	private boolean panelOpen = false;

	/**
	 * Compares the parsed Build.VERSION.SDK string against 14 and acts only below it; on newer
	 * versions animLayout keeps the visibility set in onCreate.
	 */
	private void updateAnimLayoutVisibility(boolean vis) {
		if (Integer.parseInt(Build.VERSION.SDK) < 14 && vis) {
			animLayout.setVisibility(View.VISIBLE);
		} else if (Integer.parseInt(Build.VERSION.SDK) < 14 && !vis) {
			animLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * "否" has no listener, so it only closes the dialog and recording continues.
	 */
	private void showExitConfirm() {
		new AlertDialog.Builder(this)
		.setTitle("提示")
		.setMessage("正在录制视频，是否确定返回！")
		.setPositiveButton("是", new VideoExitClickListener(this))
		.setNegativeButton("否", null)
		.show();
	}

	/**
	 * Stop first, then resume the preview so the camera image returns, then remove the timer task
	 * so the clock stops before anything is saved.
	 */
	public final void stopRecording() {
		updateAnimLayoutVisibility(true);
		recorder.stopRecording();
		recorder.resumePreview();
		timerHandler.removeCallbacks(MediaThumbnails.timerTask);



		videoRecordStore.insertFile(videoPath,  ServiceDirectory.getMediaTypeCode("video"), "","");

		ArticleInfo vedio = new ArticleInfo();
		vedio.setCode(Tools.formatDateTime(new Date()) );
		vedio.setUrl(videoPath);
		vedio.setSubtitle(ServiceDirectory.getMediaTypeCode("video")  );
		vedio.setAuthor("true");//true 代表已经保存了数据库
		// Each recording adds one entry here and one thumbnail below in the same call.
		AppConfig.mediaFiles.add( vedio );

		// Built from the finished file, so it has to come after recorder.stopRecording().
		Bitmap thumbnail = MediaThumbnails.createVideoThumbnail(videoPath);// 生成视频略缩图
		AppConfig.thumbnails.add( thumbnail );
		Log.d(tag, "增加一条视频信息");

		startButton.setBackgroundResource(R.drawable.videoplay);

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.new_media_alarm_video_start: {

			// 判断剩余容量不足的情况
			// With less than 700 KB free, recording is refused and nothing else changes.
			if ( Tools.getAvailableStorageKb()<700 ) {

				ToastUtil.show(this, "SD 卡内存不足，请及时清理");
				return;
			}
			// Without a mounted card the button is made unclickable, and nothing in this class
			// makes it clickable again.
			if (CameraRecorder.isSdCardMounted()) {
				// The same button stops an ongoing recording, which makes it a toggle.
				if (recorder.isRecording()) {
					stopRecording();
					return;
				}

				startButton.setBackgroundResource(R.drawable.videostop);


				Log.d(tag,"启动视频时判断是否支持变焦："+ recorder.isSmoothZoomSupported() );

				updateAnimLayoutVisibility(false);

				videoPath = Tools.buildMediaFilePath("video", AppConfig.storageDir);

				recorder.setOutputPath(videoPath);

				recorder.startRecording();
				recordStartTime = System.currentTimeMillis();
				// Any pending tick is removed before a new one is posted, so only one is queued.
				timerHandler.removeCallbacks(MediaThumbnails.timerTask);
				MediaThumbnails.startTimer(recordStartTime, timeText, timerHandler);
				timerHandler.postDelayed(MediaThumbnails.timerTask, 1000);



			} else {
				startButton.setClickable(false);
			}
			break;
		}
		case R.id.new_media_alarm_video_back_btn:
			if (this.recorder.isRecording()) {

				showExitConfirm();
			} else {
				this.finish();
			}

			break;
		case R.id.new_media_alarm_video_seekbar_animbtn:
			// The panel can start out GONE, so the first tap makes it visible before animating.
			if (seekBarLayout.getVisibility() == View.GONE) {
				seekBarLayout.setVisibility(View.VISIBLE);
			}
			// panelOpen tracks whether the zoom bar is shown. It is separate from
			// recorder.isRecording().
			if (panelOpen) {
				this.seekBarLayout.startAnimation(hideAnim);
				panelOpen = false;
				animButton
						.setBackgroundResource(R.drawable.btn_alarm_btn_right);
			} else {
				this.seekBarLayout.startAnimation(showAnim);
				panelOpen = true;
				animButton
				.setBackgroundResource(R.drawable.btn_alarm_btn_left);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_media_alarm_video);

		startButton = (Button) findViewById(R.id.new_media_alarm_video_start);
		backButton = (Button) findViewById(R.id.new_media_alarm_video_back_btn);
		surfaceView = (SurfaceView) findViewById(R.id.new_media_alarm_video_surfaceview);
		surfaceHolder = surfaceView.getHolder();
		// Needs surfaceHolder, so the SurfaceView lookup has to come first.
		recorder = new CameraRecorder(surfaceHolder, this);
		startButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// Alpha 155 out of 255 leaves the button partly see-through over the preview.
		startButton.getBackground().setAlpha(155);// 背景透明
		timeText = (TextView) findViewById(R.id.video_timeTV);
		timeText.setBackgroundColor(Color.argb(0, 0, 255, 0));
		{
			animLayout = (LinearLayout)findViewById(R.id.new_media_alarm_video_animlayout);
			animLayout.setVisibility(View.VISIBLE);
			animButton = (ImageButton) findViewById(R.id.new_media_alarm_video_seekbar_animbtn);
			seekBar = (SeekBar) findViewById(R.id.new_media_alarm_video_seekbar);
			seekBarLayout = (LinearLayout) findViewById(R.id.new_media_alarm_video_seekbarlayout);
			animButton.setOnClickListener(this);
			// seekBarListener is a field initializer, so it is already set when onCreate runs.
			seekBar.setOnSeekBarChangeListener(this.seekBarListener);

			hideAnim = Tools.createScaleOutAnimation();
			showAnim = Tools.createScaleInAnimation();
		}

		// Assigned last; stopRecording depends on it.
		videoRecordStore = new AttachmentDao(this);
	}

	// 进度条处理
	public SeekBar.OnSeekBarChangeListener seekBarListener = new VideoSeekBarListener(this);

	/**
	 * Back is consumed only while recording; otherwise default handling closes the screen.
	 */
	@Override   //拦截返回事件
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& this.recorder.isRecording()) {

			showExitConfirm();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}





	protected void onPause() {
		super.onPause();
		Log.d(tag, "界面切换    onPause  ");

		// Leaving the screen stops and saves the recording without asking.
		if (this.recorder.isRecording()) {
			stopRecording();
		}

	}

	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus change, so the zoom bar goes back to 0 each time.
		this.seekBar.setProgress(0);
		Log.d(tag, "视频的最大值getCameraMaxZoom = "+ recorder.getMaxZoom()  );
		this.seekBar.setMax(recorder.getMaxZoom());
	}

	private org.cyvito.store.FileRepository videoRecordStore;

}
