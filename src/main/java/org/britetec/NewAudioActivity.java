/*
 * Records audio clips for a media report and adds each finished clip to the shared media lists. A
 * start click checks free storage, disables the button and starts a RecordThread with the current
 * recordState; beginRecording, given the activity, builds the file path, starts the AudioRecorder
 * and starts the on-screen timer through timerHandler. stopRecording ends the clip, saves a row
 * through AttachmentDao and appends a matching ArticleInfo and thumbnail to AppConfig.mediaFiles
 * and AppConfig.thumbnails.
 */
package org.britetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Date;

import org.cyvito.adapter.AudioRecorder;
import org.cyvito.model.ArticleInfo;
import org.cyvito.store.FileRepository;
import org.cyvito.dao.AttachmentDao;
import org.drariria.util.AppConfig;
import org.drariria.util.MediaThumbnails;
import org.drariria.util.ServiceDirectory;
import org.drariria.util.ToastUtil;
import org.drariria.util.Tools;

public class NewAudioActivity extends Activity implements View.OnClickListener {
	private Button backButton;
	String audioPath;
	AudioRecorder recorder;
	Button startButton;
	String logTag="NewAudioActivity";
	TextView timerView;
	/**
	 * onCreate sets this to 2; onClick starts recording only when it is 1 or 2.
	 */
	int recordState=0;
	Handler timerHandler=new RecordTimerHandler(this);
	long startTime=0;
	private FileRepository mediaStore;//定义协议组件对文件处理的接口
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.new_media_alarm_audio_start:
			// Below 700 on the storage check, a toast is shown and the button stays clickable.
			if(Tools.getAvailableStorageKb()<700){
				ToastUtil.show(this, "SD 卡内存不足，请及时清理");
				break;
			}
			// From here the button stays unclickable; only states 1 and 2 go on to start the
			// thread.
			startButton.setClickable(false);
			if(recordState==1){
				startRecording(1);
			}else if(recordState==2){
				startRecording(2);
			}
			break;
		case R.id.new_media_alarm_audio_back_btn:
			// Leaving while a clip is running asks for confirmation first.
			if(recorder.isRecording()){
				confirmExit();
			}else{
				finish();
			}
			break;
		}
	}
	
	Handler uiHandler=new RecordFinishHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_media_alarm_audio);
		startButton=(Button)findViewById(R.id.new_media_alarm_audio_start);
		backButton=(Button)findViewById(R.id.new_media_alarm_audio_back_btn);
		timerView=(TextView)findViewById(R.id.new_media_alarm_audio_timer);
		startButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		timerView.setText("00:00");
		recorder=new AudioRecorder(null);
		recordState=2;
		//检测SDCard
		String state = Environment.getExternalStorageState();
		if(!Environment.MEDIA_MOUNTED.equals(state)){
			ToastUtil.show(NewAudioActivity.this, "请插入存储卡");
			// Without mounted external storage the start button is made unclickable.
			startButton.setClickable(false);
		}
		//提供文件的插入 查找 以及删除功能
		mediaStore=new AttachmentDao(this);
	
	}
	
	/**
	 * 启动录音处理线程
	 */
	private void startRecording(int state){
		new RecordThread(this, state).start();
	}

	/**
	 * 开始录音并启动计时器
	 */
	static void beginRecording(NewAudioActivity activity){
		Log.d(activity.logTag, "开始录音...");
		activity.audioPath=Tools.buildMediaFilePath("audio",AppConfig.storageDir);
		activity.recorder.startRecording(activity.audioPath);
		activity.startTime=System.currentTimeMillis();
		// Any pending timerTask is removed before the new one is posted, so only one tick chain
		// runs; the first tick comes 1000 ms after startTime is taken.
		activity.timerHandler.removeCallbacks(MediaThumbnails.timerTask);
		MediaThumbnails.startTimer(activity.startTime, activity.timerView, activity.timerHandler);
		activity.timerHandler.postDelayed(MediaThumbnails.timerTask, 1000L);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press (repeat count 0) while recording opens the dialog and is
		// consumed; other presses fall through to the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
			if(recorder.isRecording()){
				confirmExit();
				return true;
			}
		}
		// A HOME key event stops and saves any running clip and is consumed.
		if(keyCode==KeyEvent.KEYCODE_HOME){
			//当录音时隐藏起来发生变化,停止录音过程
			stopRecording();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Does nothing unless the recorder reports it is recording, so repeated calls save a clip only
	 * once.
	 */
	final void stopRecording(){
		if(recorder.isRecording()){
			recorder.stopRecording();//停止录音
			timerHandler.removeCallbacks(MediaThumbnails.timerTask);//清除定时器task
			mediaStore.insertFile(audioPath,ServiceDirectory.getMediaTypeCode("audio"),"","");//保存文件标志
			//生成一个新的ArticleInfo
			ArticleInfo info=new ArticleInfo();
			info.setCode(Tools.formatDateTime(new Date()));
			info.setUrl(audioPath);
			info.setSubtitle(ServiceDirectory.getMediaTypeCode("audio"));
			// Author "true" marks the new clip as selected, the flag NewMediaAlarmActivity flips
			// on tap.
			info.setAuthor("true");
			AppConfig.mediaFiles.add(info);
			Bitmap thubnail=BitmapFactory.decodeResource(getResources(), R.drawable.madiea_alam_radio_logo);
			// Adding one thumbnail per file keeps both shared lists index-aligned, which
			// NewMediaAlarmActivity relies on when deleting by position.
			AppConfig.thumbnails.add(thubnail);
		}
	}
	
	private void confirmExit(){
		// The positive button runs ExitDialogListener; the negative button has no listener and
		// only closes the dialog.
		new AlertDialog.Builder(this).setTitle("提示").setMessage("正在录音，是否确认关闭！")
		.setPositiveButton("是", new ExitDialogListener(this)).setNegativeButton("否", null).show();
	}
	
}
