/*
 * Plays one audio file whose path comes from the intent extra "tempPath". It shows a loading
 * dialog while a MediaPlayer prepares in the background, and the prepared event goes to a separate
 * listener that holds this activity. The play button toggles playState between PLAYING and PAUSE,
 * starting a fresh progress thread on each resume. Forward and back seek by five seconds, then
 * refresh the seek bar and the time label. The label is updated through a Handler message with
 * code 110. End of track, the close button or destruction stops and releases the player, while
 * onPause and onResume keep the playing position across leaving the screen.
 */
package org.britetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import java.io.IOException;

/**
 * 播放音频文件的界面
 * 
 */
public class AudioPlayerActivity extends Activity implements
        OnCompletionListener, OnClickListener, OnSeekBarChangeListener {
    static String TAG = "AudioPlayerActivity";
    private Button closeButton;
    private CheckBox audioCheckBox;
    TextView currentTimeView;
    TextView totalTimeView;
    SeekBar seekBar;

    private ImageView playButton;

    private ImageView forwardButton;
    private ImageView backButton;
    private String mediaPath;
    // 媒体类型
    private String type;

    // 媒体播放类
    MediaPlayer mediaPlayer;
    // only for muting
    AudioManager audioManager;
    
    /**
     * Play states kept in playState; STOP is set only at completion or destruction, after which
     * the play button does nothing.
     */
    protected static final int PLAYING = 1;
    protected static final int PAUSE = 2;
    protected static final int STOP = 3;

    // 播放状态
    int playState = PLAYING;
    /**
     * Position in milliseconds saved by onPause; zero means nothing to restore, and onResume sets
     * it to -1 once used.
     */
    private int savedPosition = 0;

    /** 播放进度线程 */
    Thread progressThread;
    /** 加载框 */
    ProgressDialog loadingDialog;

    /**
     * Turns whole seconds into mm:ss, e.g. 125 gives m=2, s=5, so "02:05"; minutes are not wrapped
     * into hours, so 6000 gives "100:00".
     */
    public static String formatTime(int time) {
        int m = time / 60;
        int s = time % 60;
        return (m < 10 ? ("0" + m) : m) + ":" + (s < 10 ? ("0" + s) : s);
    }

    /**
     * 发送时间给Handler
     * 
     * @param time
     */
    public final void sendTimeMessage(int time) {
        // The label is changed inside the handler rather than here, so the text update runs on the
        // thread the handler was created on.
        Bundle bundle = new Bundle();
        bundle.putString("msg", formatTime(time));
        Message toMain = new Message();
        toMain.setData(bundle);
        toMain.what = 110;
        handler.sendMessage(toMain);
    }

    /**
     * 事件监听作用函数
     * 
     */
    public void onClick(View v) {
        // Each case tests playState, so a click while in STOP leaves the player untouched.
        switch (v.getId()) {
        case R.id.audioplayer_play: // 停止、继续播放
            // The button shows the play icon while paused and the pause icon while playing.
            if (playState == PLAYING) {
                playButton.setImageResource(R.drawable.play);
                mediaPlayer.pause();
                playState = PAUSE;
            } else if (playState == PAUSE) {
                playState = PLAYING;
                playButton.setImageResource(R.drawable.pause);
                mediaPlayer.start();
                // The progress loop ends when playing stops, so each resume starts a new one.
                progressThread = new Thread(progressRunnable);
                // 开启进度条修改线程
                progressThread.start();
            }
            break;
        case R.id.audioplayer_forward:
            // 快进
        {
            int iCurrentPos;
            // 更新播放进度
            iCurrentPos = mediaPlayer.getCurrentPosition() + 5000;
            if (iCurrentPos > mediaPlayer.getDuration()) {
                // 若是设置的进度比总时间长，设置为总时间
                iCurrentPos = mediaPlayer.getDuration();
            }
            Log.d(TAG,"!!!!!!!!forward!!!"+" getCurrentPosition()"+mediaPlayer.getCurrentPosition()+"!!!!!!!!!iCurrentPos()="+iCurrentPos );
            mediaPlayer.seekTo(iCurrentPos);
            sendTimeMessage(iCurrentPos / 1000);
            // Seek bar progress is set in whole seconds, the same unit the time label uses.
            seekBar.setProgress(iCurrentPos / 1000);
            Log.d(TAG,"!!!!!!!!forward!!!"+" getCurrentPosition()"+mediaPlayer.getCurrentPosition());
        }
            break;
        case R.id.audioplayer_back:
            // 快退
        {
            int iCurrentPos;
            // 更新播放进度
            iCurrentPos = mediaPlayer.getCurrentPosition() - 5000;
            if (iCurrentPos < 0) {
                // 若是设置的进度小于0，设置为0
                iCurrentPos = 0;
            }
            Log.d(TAG,"!!!!!!!!backOff!!!"+" getCurrentPosition()"+mediaPlayer.getCurrentPosition()+"!!!!!!!!!iCurrentPos()="+iCurrentPos );
            mediaPlayer.seekTo(iCurrentPos);
            sendTimeMessage(iCurrentPos / 1000);
            seekBar.setProgress(iCurrentPos / 1000);
            Log.d(TAG,"!!!!!!!!backOff!!!"+" getCurrentPosition()"+mediaPlayer.getCurrentPosition());
        }
            break;
        case R.id.new_media_alarm_audioplayer_back_btn:
            // Closing goes through onDestroy, which stops and releases the player.
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * Handler处理函数，进行对应的动作
     * 
     */
    class AudioPlayerHandler extends Handler {
        public AudioPlayerHandler() {
            super();
        }

        /**
         * Only code 110 is acted on; every message, handled or not, is then passed to the base
         * Handler.
         */
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 110:
                currentTimeView.setText(msg.getData().getString("msg"));
                break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * 运行进度线程
     */
    Runnable progressRunnable = new AudioProgressRunnable(this);

    /**
     * 准备过程，也就是启动过程
     * 
     * 
     */
    OnPreparedListener preparedListener = new AudioPreparedListener(this);
    /**
     * Created with the no-argument constructor during activity construction, so it is bound to the
     * main thread's looper.
     */
    public Handler handler = new AudioPlayerHandler();

    /**
     * 启动activity的重要函数
     * 
     * 
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audioplayer);
        // Both "tempPath" and "type" are read from the intent extras; type is only logged here.
        mediaPath = getIntent().getExtras().getString("tempPath");
        type = getIntent().getExtras().getString("type");
        Log.d(TAG,"!!!!!!!!!type="+type +"          path="+mediaPath);

        this.closeButton = (Button) findViewById(R.id.new_media_alarm_audioplayer_back_btn);
        this.audioCheckBox = (CheckBox) findViewById(R.id.btn_audio_checkbox);
        currentTimeView = (TextView) findViewById(R.id.audioplayer_time);
        totalTimeView = (TextView) findViewById(R.id.audioplayer_total_time);
        seekBar = (SeekBar) findViewById(R.id.audioplayer_seekbar);

        playButton = (ImageView) findViewById(R.id.audioplayer_play);

        backButton = (ImageView) findViewById(R.id.audioplayer_back);
        forwardButton = (ImageView) findViewById(R.id.audioplayer_forward);

        audioManager = (AudioManager) this
                .getSystemService(Context.AUDIO_SERVICE);
        // The mute box is handled by a separate listener given this activity, which can reach
        // audioManager.
        this.audioCheckBox
                .setOnCheckedChangeListener(new MuteCheckedListener(this));

        // 对seekBar添加拖动
        seekBar.setOnSeekBarChangeListener(this);
        playButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        // 初始化加载框
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("正在加载文件，请稍等");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        // 开始播放
        mediaPlayer = new MediaPlayer();
        // Playback uses the music stream, the same stream onPause unmutes.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        // Listeners are registered before prepareAsync so the prepared and completion callbacks
        // cannot be missed.
        mediaPlayer.setOnPreparedListener(preparedListener);
        // A file that cannot be loaded closes the screen; onDestroy takes the loading dialog down.
        try {
            mediaPlayer.setDataSource(mediaPath);
            // prepareAsync returns at once; the loading dialog stays up until the prepared
            // listener acts.
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            finish();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * 生命周期函数 播放结束后自动调用
     */
    public void onCompletion(MediaPlayer player) {
        // Reaching the end of the track closes the screen.
        playState = STOP;
        finish();
    }

    /**
     * 当Activity销毁时调用
     */
    protected void onDestroy() {
        // The state is marked STOP before the player is released.
        playState = STOP;
        super.onDestroy();
        // 删除加载框
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // The field is cleared after release so the null check in onStopTrackingTouch skips
        // seeking.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            System.gc();
        }
    }

    protected void onPause() {
        // Only a playing player is paused, and its position kept so onResume can continue from it;
        // one that is loading or paused by the user is left as it is.
        if (mediaPlayer.isPlaying()) {
            savedPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
        // Unmutes the system music stream when leaving, so a mute set with the checkbox does not
        // outlast this screen.
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        super.onPause();
    }

    // 从暂停状态恢复到播放状态
    @Override
    protected void onResume() {
        super.onResume();
        // On the first start savedPosition is still 0, so playback is left to the prepared
        // listener; a saved position of exactly 0 ms is not restored.
        if (savedPosition > 0) {
            mediaPlayer.seekTo(savedPosition);
            mediaPlayer.start();
            savedPosition = -1;
        }
    }


    /**
     * Dragging moves only the bar; the player seeks once, on release.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Dragging is ignored while paused. The bar's share of its maximum is scaled to
        // milliseconds, e.g. progress 30 of 100 on a 200,000 ms track gives 60,000. The long cast
        // keeps progress times duration from overflowing int: 1,000 times 3,600,000 is 3.6
        // billion.
        if (mediaPlayer != null && playState != PAUSE) {
            mediaPlayer.seekTo((int) ((long) seekBar.getProgress() * mediaPlayer.getDuration()
                    / seekBar.getMax()));
        }

    }
}
