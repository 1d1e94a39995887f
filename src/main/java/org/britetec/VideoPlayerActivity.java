/*
 * Plays the media file whose path arrives as the "tempPath" intent extra. Control comes from a
 * play/pause button, 5-second rewind and forward buttons, and a seek bar. onCreate builds the
 * MediaPlayer and registers helper objects: the prepared listener, the surface callback, the
 * message handler and the progress runnable, each given a reference back to this activity.
 * playState is the flag they share: 1 means playing, 2 paused and 3 finished or torn down. The
 * current-time label is fed by posting formatted strings to messageHandler rather than by setting
 * views from here.
 */
package org.britetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;

public class VideoPlayerActivity extends Activity implements MediaPlayer.OnCompletionListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener{

	static String TAG="VideoPlayerActivity";
	
	private String mediaPath;
	
	MediaPlayer mediaPlayer;
	int playState = 1;//1-播放，2-暂停，播放完毕-3
	/**
	 * Position in milliseconds saved by onPause; 0 means nothing was saved, and onResume sets it
	 * to -1 after using it.
	 */
	private int pausedPosition = 0;
	SurfaceHolder surfaceHolder;
	TextView currentTimeText,totalTimeText;//当前时间、总时间
	ProgressDialog loadingDialog;
	SeekBar seekBar;
	
	private SurfaceView surfaceView;
	private ImageButton playButton;
	private ImageButton rewindButton;
	private ImageButton forwardButton;
	private Button titleBackButton;
	Thread playThread;
	
	
	/**	 * 格式化时间从 秒->分：秒	 */
	public static String formatTime(int secondTime){
		int second = secondTime % 60;
		int minute = secondTime / 60;
		return (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
	}
	
	/**
	 * These helpers are created during field initialisation, so they already exist when onCreate
	 * registers preparedListener on the player.
	 */
	public Handler messageHandler = new VideoPlayerHandler(this);
	public MediaPlayer.OnPreparedListener preparedListener = new VideoPreparedListener(this);
	public Runnable progressUpdater = new ProgressUpdater(this);
	
	/**
	 * Sends the formatted seconds under key "msg" with what code 110, so code running on the
	 * progress thread can update the time label through the handler.
	 */
	public final void postTimeMessage(int currentPos){
		Bundle data = new Bundle();  
		data.putString("msg", formatTime(currentPos));  
		Message msg = new Message();  
		msg.setData(data);  
		msg.what = 110;  
		messageHandler.sendMessage(msg);  
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.new_media_alarm_videoplayer_back_btn:
			finish();
			break;
		case R.id.videoplayer_play:
			// Only states 1 and 2 toggle; in state 3 a tap does nothing. Each resume starts a
			// fresh thread running progressUpdater.
			if(playState == 1){
				playButton.setBackgroundResource(R.drawable.play);
				mediaPlayer.pause();
				playState = 2;
			}else if(playState == 2){
				playState = 1;
				playButton.setBackgroundResource(R.drawable.pause);
				mediaPlayer.start();
				playThread = new Thread(progressUpdater);
				playThread.start();
			}
			break;
		case R.id.videoplayer_back:
			// Steps back 5000 ms and clamps at the start, e.g. 3200 becomes -1800 and then 0; the
			// label and seek bar are then set in whole seconds.
			int iCurrentPos = mediaPlayer.getCurrentPosition()-5*1000;//1000毫秒=1秒
			if(iCurrentPos<0)	iCurrentPos = 0;
			Log.d(TAG, "!!!!!!!!backOff!!! getCurrentPosition()"+mediaPlayer.getCurrentPosition()+"!!!!!!!!!iCurrentPos()="+iCurrentPos);
			mediaPlayer.seekTo(iCurrentPos);
			postTimeMessage(iCurrentPos/1000);
			seekBar.setProgress(iCurrentPos/1000);
			Log.d(TAG, "!!!!!!!!backOff!!! getCurrentPosition()"+mediaPlayer.getCurrentPosition());
			break;
		case R.id.videoplayer_forward:
			// Steps forward 5000 ms, capped at the duration, e.g. 58000 in a 60000 ms file becomes
			// 63000, then 60000, shown as "01:00".
			iCurrentPos = mediaPlayer.getCurrentPosition()+5*1000;
			if(iCurrentPos>mediaPlayer.getDuration())	iCurrentPos = mediaPlayer.getDuration();
			Log.d(TAG, "!!!!!!!!forward!!! getCurrentPosition()"+mediaPlayer.getCurrentPosition()+"!!!!!!!!!iCurrentPos()="+iCurrentPos);
			mediaPlayer.seekTo(iCurrentPos);
			postTimeMessage(iCurrentPos/1000);
			seekBar.setProgress(iCurrentPos/1000);
			Log.d(TAG, "!!!!!!!!forward!!! getCurrentPosition()"+mediaPlayer.getCurrentPosition());
			break;
		default:
			break;
		}
	}
	/** The surface released the player: stop the progress thread and forget the player. */
	final void destroyMed() {
		playState = 3;
		mediaPlayer = null;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		playState = 3;
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoplayer);
		
		// getExtras() must be non-null here, because nothing guards this call.
		mediaPath = getIntent().getExtras().getString("tempPath");
		
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnPreparedListener(this.preparedListener);

		// finish() only schedules closing, so after a failed setDataSource the rest of onCreate
		// still runs and the dialog is still shown.
		try {
			mediaPlayer.setDataSource(mediaPath);//视频文件路径
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			finish();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			finish();
		} catch (IOException e) {
			e.printStackTrace();
			finish();
		}
		
		titleBackButton = (Button) this.findViewById(R.id.new_media_alarm_videoplayer_back_btn);
		surfaceView = (SurfaceView) this.findViewById(R.id.videoplayer_surfaceview);
		surfaceHolder = surfaceView.getHolder();
		// Push buffers let older Android versions render decoded video into this surface; later
		// versions ignore the setting.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.addCallback(new VideoSurfaceCallback(this));
		
		currentTimeText = (TextView) this.findViewById(R.id.videoplayer_time);
		totalTimeText = (TextView) this.findViewById(R.id.videoplayer_total_time);
		seekBar = (SeekBar) this.findViewById(R.id.videoplayer_seekbar);
		playButton = (ImageButton) this.findViewById(R.id.videoplayer_play);
		rewindButton = (ImageButton) this.findViewById(R.id.videoplayer_back);
		forwardButton = (ImageButton) this.findViewById(R.id.videoplayer_forward);
		
		seekBar.setOnSeekBarChangeListener(this);
		playButton.setOnClickListener(this);
		titleBackButton.setOnClickListener(this);
		rewindButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("正在加载文件，请稍等");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}
	@Override
	protected void onDestroy() {
		// State 3 is set first, then the dialog is dismissed if it is still showing. The null
		// check covers destroyMed having already dropped the player before stop and release.
		playState = 3;
		super.onDestroy();
		if(loadingDialog!=null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			System.gc();
		}
	}
	@Override
	protected void onPause() {
        // The position is saved only while playing, so a video the user paused stays paused after
        // onResume.
        if (mediaPlayer.isPlaying()) {
            pausedPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
        super.onPause();
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {}
	@Override
	protected void onResume() {
        super.onResume();
        // Only a positive saved position triggers a resume, and resetting to -1 stops a second
        // resume from seeking again. A video interrupted at exactly 0 ms is treated as nothing
        // saved.
        if (pausedPosition > 0) {
            mediaPlayer.seekTo(pausedPosition);
            mediaPlayer.start();
            pausedPosition = -1;
        }
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if(mediaPlayer!=null && playState!=2){
			// Scales progress to milliseconds, and the long cast keeps progress times duration
			// from overflowing an int. For example, progress 30 of max 100 on a 240000 ms file
			// gives 72000. The seek is skipped while paused.
			int iNewPosition = (int) ((long) seekBar.getProgress()*mediaPlayer.getDuration()/seekBar.getMax());
			mediaPlayer.seekTo(iNewPosition);
		}
		
	}
}
