/*
 * Checks how stored media are previewed and played. A thumbnail tap in NewMediaAlarmActivity picks
 * the viewer from the stored type: the system image viewer for 1, VideoPlayerActivity for 2,
 * AudioPlayerActivity for 3, and a toast for 6. The player tests register a duration with
 * ShadowMediaPlayer before the activity prepares the path. Where needed they create the surface,
 * then idle the main looper so prepare and start complete. They press the controls and read
 * positions from the player itself, while controller lifecycle steps cover pausing, muting and
 * release.
 */
package org.britetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.cyvito.MediaPlayerActivity;
import org.cyvito.dao.AttachmentDao;
import org.drariria.util.AppConfig;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** A thumbnail tap opens the right player; the players play, pause, skip and mute. */
@RunWith(RobolectricTestRunner.class)
public class MediaPreviewTest {
	/**
	 * The media folder on the card. Only its paths are used; no file is written there.
	 */
	private String dir;

	/**
	 * Only the shared lists are reset. selectedIndex is set by the thumbnail tap in the first
	 * test.
	 */
	@Before
	public void setUp() {
		dir = Environment.getExternalStorageDirectory() + "/szga/media/";
		AppConfig.mediaFiles = new ArrayList();
		AppConfig.thumbnails = new ArrayList();
	}

	/**
	 * Runs every task already posted to the main looper, such as prepare callbacks and handler
	 * updates.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The file plays for 20 s once loaded. */
	private static void media(String path) {
		media(path, 20000);
	}

	/**
	 * Registers the path with ShadowMediaPlayer so that setting it as a data source and preparing
	 * it succeed. The duration is in ms, and 0 is the preparation delay.
	 */
	private static void media(String path, int duration) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(duration, 0));
	}

	/**
	 * Calls surfaceCreated on each callback, over a copy of the list, and returns the holder so a
	 * test can destroy the surface later.
	 */
	private static SurfaceHolder surface(SurfaceView view) {
		SurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback cb : new ArrayList<SurfaceHolder.Callback>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) {
			cb.surfaceCreated(holder);
		}
		return holder;
	}

	@Test
	public void thumbnailTapOpensThePlayerOfItsType() throws Exception {
		AttachmentDao dao = new AttachmentDao(RuntimeEnvironment.getApplication());
		// Only dao rows are added. A thumbnail opens by path, so the files need not exist.
		dao.insertFile(dir + "p.jpg", "1", "", "");
		dao.insertFile(dir + "v.3gp", "2", "", "");
		dao.insertFile(dir + "a.amr", "3", "", "");
		dao.insertFile(dir + "d.pdf", "6", "", "");
		NewMediaAlarmActivity activity = Robolectric.setupActivity(NewMediaAlarmActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.new_media_alarm_list);
		shadowOf(list).populateItems();

		list.getChildAt(0).findViewById(R.id.media_alarm_img).performClick();
		Intent viewer = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("image/*", viewer.getType());
		assertEquals(dir + "p.jpg", viewer.getData().getPath());

		list.getChildAt(1).findViewById(R.id.media_alarm_img).performClick();
		Intent video = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
		assertEquals(dir + "v.3gp", video.getStringExtra("tempPath"));

		list.getChildAt(2).findViewById(R.id.media_alarm_img).performClick();
		Intent audio = shadowOf(activity).getNextStartedActivity();
		assertEquals(AudioPlayerActivity.class.getName(), audio.getComponent().getClassName());
		assertEquals(dir + "a.amr", audio.getStringExtra("tempPath"));
		// Tapping the third row also records its index, 2, as the selected item.
		assertEquals(2, AppConfig.selectedIndex);

		list.getChildAt(3).findViewById(R.id.media_alarm_img).performClick();
		assertEquals("附件不能预览", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void audioPlayerPlaysPausesSkipsAndMutes() {
		String path = dir + "a.amr";
		media(path);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioPlayerActivity.class)
				.putExtra("tempPath", path).putExtra("type", "3");
		ActivityController<AudioPlayerActivity> controller = Robolectric.buildActivity(AudioPlayerActivity.class, intent).setup();
		AudioPlayerActivity activity = controller.get();
		idle();
		SeekBar seekBar = (SeekBar) activity.findViewById(R.id.audioplayer_seekbar);
		// 20000 ms shows as 00:20 and sets the bar's max to 20, so the bar counts seconds.
		assertEquals("00:20", ((TextView) activity.findViewById(R.id.audioplayer_total_time)).getText().toString());
		assertEquals(20, seekBar.getMax());
		assertTrue(activity.mediaPlayer.isPlaying());

		// the player's own progress thread may still set the bar from the old position, so the
		// skip is read from the player
		activity.findViewById(R.id.audioplayer_forward).performClick();
		idle();
		// Forward moves 5 s, from 0 to 5; back then moves 5 s, returning to 0.
		assertEquals(5, activity.mediaPlayer.getCurrentPosition() / 1000);
		activity.findViewById(R.id.audioplayer_back).performClick();
		idle();
		assertEquals(0, activity.mediaPlayer.getCurrentPosition() / 1000);

		// Two seconds of playback pass before the play button pauses.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		activity.findViewById(R.id.audioplayer_play).performClick();
		assertFalse(activity.mediaPlayer.isPlaying());
		// paused, the screen left and come back to: it stays paused
		controller.pause().resume();
		assertFalse(activity.mediaPlayer.isPlaying());
		activity.findViewById(R.id.audioplayer_play).performClick();
		assertTrue(activity.mediaPlayer.isPlaying());

		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		((CheckBox) activity.findViewById(R.id.btn_audio_checkbox)).setChecked(true);
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		controller.pause();
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		controller.stop().destroy();
	}

	@Test
	public void videoPlayerPlaysSkipsAndReleasesOnLeaving() {
		String path = dir + "v.3gp";
		media(path);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
				.putExtra("tempPath", path).putExtra("type", "2");
		ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
		VideoPlayerActivity activity = controller.get();
		SurfaceView view = (SurfaceView) activity.findViewById(R.id.videoplayer_surfaceview);
		SurfaceHolder holder = surface(view);
		idle();
		assertEquals("00:20", ((TextView) activity.findViewById(R.id.videoplayer_total_time)).getText().toString());
		assertTrue(activity.mediaPlayer.isPlaying());
		// After 7 s of playback, back skips 5 s and leaves the player at 2 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		activity.findViewById(R.id.videoplayer_back).performClick();
		idle();
		// the player's own progress thread may still set the bar from the old position, so the
		// skip is read from the player
		assertEquals(2, activity.mediaPlayer.getCurrentPosition() / 1000);

		// leaving: paused, then the surface goes, then the player is released once
		controller.pause().stop();
		for (SurfaceHolder.Callback cb : new ArrayList<SurfaceHolder.Callback>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) {
			cb.surfaceDestroyed(holder);
		}
		controller.destroy();
		// playState ends at 3 once the surface is gone and the activity is destroyed.
		assertEquals(3, activity.playState);
	}

	@Test
	public void olderPlayerPlaysTheFileGivenByIntent() throws Exception {
		String path = dir + "old.3gp";
		// 40 minutes is 2,400,000 ms. The label reads 40:00 and the bar's max is 2400 seconds.
		media(path, 40 * 60000);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPlayerActivity.class).putExtra("tempPath", path);
		ActivityController<MediaPlayerActivity> controller = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup();
		MediaPlayerActivity activity = controller.get();
		surface((SurfaceView) activity.findViewById(R.id.mediaplayer_surfaceview));
		idle();
		assertEquals("40:00", ((TextView) activity.findViewById(R.id.mediaplayer_total_time)).getText().toString());
		// The player is a private field, so it is read by reflection.
		android.media.MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
		// the skip is read from the player, as its progress thread may still show the old position
		activity.findViewById(R.id.mediaplayer_forward).performClick();
		idle();
		assertEquals(5, player.getCurrentPosition() / 1000);
		// a drag near the end of the 40-minute file seeks there; the progress thread, which sets the
		// bar from the player once a second, is stopped first so it cannot undo the drag
		Thread progress = ReflectionHelpers.getField(activity, "progressThread");
		progress.interrupt();
		progress.join();
		SeekBar bar = (SeekBar) activity.findViewById(R.id.mediaplayer_seekbar);
		assertEquals(2400, bar.getMax());
		bar.setProgress(2300);
		// The drag is finished by calling the end-of-drag callback directly, and the bar's 2300
		// seconds become the player's position.
		activity.onStopTrackingTouch(bar);
		idle();
		assertEquals(2300, player.getCurrentPosition() / 1000);
		// The play button is pressed once more before the controller takes the activity through
		// pause, stop and destroy.
		activity.findViewById(R.id.mediaplayer_play).performClick();
		controller.pause().stop().destroy();
	}
}
