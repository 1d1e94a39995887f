/*
 * Plays the media file named by the launching intent's "tempPath" extra on a surface view, with a
 * play/pause toggle, 5-second back and forward jumps and a draggable seek bar. A single
 * MediaPlayer is created and given its source in onCreate, is paused and resumed around
 * onPause/onResume, and is stopped and released in onDestroy. The shared playState field decides
 * whether a click pauses or resumes and whether a seek bar drag moves playback. Time labels are
 * updated by posting mm:ss strings to the handler through sendTimeMessage.
 */
package org.cyvito;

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
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;

import org.britetec.R;

public class MediaPlayerActivity extends Activity implements MediaPlayer.OnCompletionListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	static String TAG = "MediaPlayerActivity";

	SeekBar seekBar;
	Thread progressThread;

	MediaPlayer mediaPlayer;
	TextView timeView;
	TextView totalTimeView;
	private SurfaceHolder surfaceHolder;
	private SurfaceView surfaceView;
	private ImageButton playButton;
	private ImageButton backButton;
	private ImageButton forwardButton;
	/**
	 * onClick toggles only between 1 and 2; 3 is set on completion and in onDestroy.
	 */
	int playState = 1; // 1 playing, 2 paused, 3 finished
	ProgressDialog progressDialog;
	private String tempPath;
	/**
	 * Stays 0 until onPause records a position; onResume acts only while it is above 0.
	 */
	private int savedPosition = 0;

	private Handler handler = new TimeUpdateHandler(this);

	private MediaPlayer.OnPreparedListener preparedListener = new PreparedListener(this);
	
	/**
	 * Each resume from pause runs this on a new Thread.
	 */
	public Runnable progressTask = new ProgressUpdater(this);
			
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		playState = 3;
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mediaplayer_play:
			// While playing, the button shows the play icon, the action the next click performs.
			if (playState == 1) {
				playButton.setBackgroundResource(R.drawable.play);
				mediaPlayer.pause();
				playState = 2;
			}
			else if (playState == 2) {
				playState = 1;
				playButton.setBackgroundResource(R.drawable.pause);
				mediaPlayer.start();
				// restart the seekbar updates
				progressThread = new Thread(progressTask);
				progressThread.start();
			}
			break;
		case R.id.mediaplayer_back:
			// Positions are in milliseconds; at 3200 ms the target is 3200 - 5000 = -1800, clamped
			// to 0.
			int iCurrentPos = mediaPlayer.getCurrentPosition() - 5000;
			if (iCurrentPos < 0) {
				iCurrentPos = 0;
			}
			Log.d(TAG,
					"!!!!!!!!backOff!!! getCurrentPosition()"
							+ mediaPlayer.getCurrentPosition()
							+ "!!!!!!!!!iCurrentPos()=" + iCurrentPos);
			mediaPlayer.seekTo(iCurrentPos);
			// The label and seek bar use whole seconds, so 12345 ms becomes 12.
			sendTimeMessage(iCurrentPos / 1000);
			seekBar.setProgress(iCurrentPos / 1000);
			Log.d(TAG, "!!!!!!!!backOff!!! getCurrentPosition()"
					+ mediaPlayer.getCurrentPosition());
			break;
		case R.id.mediaplayer_forward:
			iCurrentPos = mediaPlayer.getCurrentPosition() + 5000;
			// Clamping to the duration keeps the jump from passing the end; 58000 + 5000 against a
			// 60000 ms file seeks to 60000.
			if (iCurrentPos > mediaPlayer.getDuration()) {
				iCurrentPos = mediaPlayer.getDuration();
			}
			Log.d(TAG,
					"!!!!!!!!forward!!! getCurrentPosition()"
							+ mediaPlayer.getCurrentPosition()
							+ "!!!!!!!!!iCurrentPos()=" + iCurrentPos);
			mediaPlayer.seekTo(iCurrentPos);
			sendTimeMessage(iCurrentPos / 1000);
			seekBar.setProgress(iCurrentPos / 1000);
			Log.d(TAG, "!!!!!!!!forward!!! getCurrentPosition()"
					+ mediaPlayer.getCurrentPosition());
			break;
		}
	}

	// formats seconds as mm:ss
	public static String formatTime(int second) {
		String strTime = "00:00";
		// For 125 this gives 2 minutes and 5 seconds, "02:05"; minutes do not wrap into hours, so
		// 3725 gives "62:05".
		int seconds = second % 60;
		int minutes = second / 60;
		strTime = (minutes < 10 ? "0" + minutes : minutes) + ":"
				+ (seconds < 10 ? "0" + seconds : seconds);
		return strTime;
	}

	// sends the formatted time to the handler
	public final void sendTimeMessage(int progress) {
		Bundle data = new Bundle();
		String strTime = formatTime(progress);
		data.putString("msg", strTime);
		Message msg = new Message();
		msg.setData(data);
		msg.what = 110;
		// The handler receives the string under the key "msg", with what set to 110.
		handler.sendMessage(msg);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mediaplayer);
		Bundle data = getIntent().getExtras();
		// The launching intent must carry extras holding "tempPath".
		tempPath = data.getString("tempPath");

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnPreparedListener(preparedListener);

		try {
			mediaPlayer.setDataSource(tempPath);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			// finish() only schedules closing, so the setup below still runs.
			finish();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			finish();
		} catch (IOException e) {
			e.printStackTrace();
			finish();
		}

		surfaceView = (SurfaceView) this.findViewById(R.id.mediaplayer_surfaceview);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.addCallback(new SurfaceCallback(this));

		timeView = (TextView) findViewById(R.id.mediaplayer_time);
		totalTimeView = (TextView) findViewById(R.id.mediaplayer_total_time);
		seekBar = (SeekBar) findViewById(R.id.mediaplayer_seekbar);
		playButton = (ImageButton) findViewById(R.id.mediaplayer_play);
		backButton = (ImageButton) findViewById(R.id.mediaplayer_back);
		forwardButton = (ImageButton) findViewById(R.id.mediaplayer_forward);

		seekBar.setOnSeekBarChangeListener(this);
		playButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("\u6b63\u5728\u52a0\u8f7d\u6587\u4ef6\uff0c\u8bf7\u7a0d\u7b49");

		// The loading dialog cannot be closed by touching outside it; onDestroy dismisses it if it
		// is still showing.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	@Override
	protected void onDestroy() {
		playState = 3;
		super.onDestroy();

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		if (mediaPlayer != null) {
			// Nulling the field afterwards makes the null check in onStopTrackingTouch skip the
			// released player.
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			System.gc();
		}
	}

	// remembers the position of a playing player so playback can continue in onResume
	@Override
	protected void onPause() {
		// Only a playing player has its position saved, so media the user paused stays paused
		// after returning.
		if (mediaPlayer.isPlaying()) {
			savedPosition = mediaPlayer.getCurrentPosition();
			mediaPlayer.pause();
		}

		super.onPause();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (savedPosition > 0) {
			mediaPlayer.seekTo(savedPosition);
			mediaPlayer.start();

			// Setting -1 keeps later resumes from seeking again until onPause saves a new
			// position.
			savedPosition = -1;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	// seeks to the chosen position unless playback is paused
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (mediaPlayer != null && playState != 2) {
			// Maps the bar to milliseconds as progress * duration / max, in long to avoid int
			// overflow; progress 30 of 100 on a 200000 ms file seeks to 60000.
			mediaPlayer
					.seekTo((int) (((long) seekBar.getProgress() * mediaPlayer.getDuration())
							/ seekBar.getMax()));
		}
	}
}
