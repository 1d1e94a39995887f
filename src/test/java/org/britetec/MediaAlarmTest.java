/*
 * Exercises the screens that fill the upload list kept in static AppConfig fields.
 * NewMediaAlarmActivity shows the rows stored by AttachmentDao. The camera, audio, video and
 * file-browser screens each add an item to AppConfig.mediaFiles, to thumbnails and to the dao. An
 * item's subtitle holds its type code: 1 photo, 2 video, 3 audio, 6 stored file. setUp resets the
 * static lists and mounts external storage with free space; one test later shrinks that space to
 * force the low-storage path.
 */
package org.britetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.cyvito.dao.AttachmentDao;
import org.cyvito.model.ArticleInfo;
import org.drariria.util.AppConfig;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The media list and the four ways to add to it: photo, audio, video and a stored file. */
@RunWith(RobolectricTestRunner.class)
public class MediaAlarmTest {

	/**
	 * AppConfig's fields are static and outlive a single activity. Each test therefore starts from
	 * empty lists, index 0 and the media folder on the card.
	 */
	@Before
	public void setUp() {
		AppConfig.storageDir = Environment.getExternalStorageDirectory() + "/szga/media/";
		AppConfig.mediaFiles = new ArrayList();
		AppConfig.thumbnails = new ArrayList();
		AppConfig.selectedIndex = 0;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 4000 KB free on the card
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2000, 1000, 1000);
	}

	/**
	 * Writes size zero bytes to the path, creating any missing parent folders, and returns the
	 * file.
	 */
	static File file(String path, int size) throws Exception {
		File f = new File(path);
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(new byte[size]);
		out.close();
		return f;
	}

	/**
	 * Plays surfaceCreated and then surfaceChanged, at a 480 by 800 size, to every registered
	 * callback. The list is copied first because a callback may add or remove callbacks while it
	 * runs.
	 */
	private static void createSurface(SurfaceView view) {
		SurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback cb : new ArrayList<SurfaceHolder.Callback>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) {
			cb.surfaceCreated(holder);
			cb.surfaceChanged(holder, 0, 480, 800);
		}
	}

	/**
	 * Sends a full down and up pair because an activity's default back handling acts on the key-up
	 * that follows a tracked key-down.
	 */
	private static void pressBack(android.app.Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void listTogglesUploadFlagAndLongPressDeletesRow() throws Exception {
		AttachmentDao dao = new AttachmentDao(RuntimeEnvironment.getApplication());
		// Two stored rows of types 3 and 6, which the list shows with different type labels.
		dao.insertFile(file(AppConfig.storageDir + "a.amr", 10).getPath(), "3", "", "");
		dao.insertFile(file(AppConfig.storageDir + "b.txt", 10).getPath(), "6", "", "");
		NewMediaAlarmActivity activity = Robolectric.setupActivity(NewMediaAlarmActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.new_media_alarm_list);
		shadowOf(list).populateItems();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("录音", ((TextView) list.getChildAt(0).findViewById(R.id.media_alarm_type)).getText().toString());
		assertEquals("附件", ((TextView) list.getChildAt(1).findViewById(R.id.media_alarm_type)).getText().toString());

		// An item click flips the row's upload flag, which the dao keeps in the author field as a
		// string. The first click stores false and the second true.
		shadowOf(list).performItemClick(0);
		assertEquals("false", ((ArticleInfo) dao.getFiles().get(0)).getAuthor());
		shadowOf(list).performItemClick(0);
		assertEquals("true", ((ArticleInfo) dao.getFiles().get(0)).getAuthor());

		// The long click makes row 1 the context menu target. The delete item then removes it from
		// the dao, from both AppConfig lists and from the adapter, leaving only the audio row.
		list.getChildAt(1).performLongClick();
		activity.onContextItemSelected(new RoboMenuItem(R.id.deletemenu));
		List rows = dao.getFiles();
		assertEquals(1, rows.size());
		assertTrue(((ArticleInfo) rows.get(0)).getUrl().endsWith("a.amr"));
		assertEquals(1, AppConfig.mediaFiles.size());
		assertEquals(1, AppConfig.thumbnails.size());
		assertEquals(1, list.getAdapter().getCount());

		// The photo and next buttons only start activities, so each is checked through the next
		// started intent.
		activity.findViewById(R.id.new_media_alarm_photo_btn).performClick();
		assertEquals(NewCameraActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.new_media_alarm_next_btn).performClick();
		assertEquals(SendMediaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void photoIsStoredCountedAndListed() throws Exception {
		final NewCameraActivity activity = Robolectric.setupActivity(NewCameraActivity.class);
		// a tap before the camera is open takes no picture and leaves the button usable
		activity.findViewById(R.id.new_media_alarm_photo_start).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.findViewById(R.id.new_media_alarm_photo_start).isClickable());
		assertEquals(0, new AttachmentDao(activity).getFiles().size());
		// Creating the surface lets the camera open, and the second tap then takes the picture.
		createSurface((SurfaceView) activity.findViewById(R.id.new_media_alarm_photo_surfaceview));
		activity.findViewById(R.id.new_media_alarm_photo_start).performClick();
		// The test waits on the shared list instead of asserting right after the click, because
		// the picture is saved after the click returns.
		Waits.until(() -> AppConfig.mediaFiles.size() == 1);
		assertEquals("照片(1)", ((TextView) activity.findViewById(R.id.tv_ealarm_photo_count)).getText().toString());
		ArticleInfo photo = (ArticleInfo) AppConfig.mediaFiles.get(0);
		assertEquals("1", photo.getSubtitle());
		assertTrue(new File(photo.getUrl()).exists());
		assertTrue(activity.findViewById(R.id.new_media_alarm_photo_start).isClickable());
		// The same path is now on disk, in the shared list and in the dao.
		assertEquals(photo.getUrl(), ((ArticleInfo) new AttachmentDao(activity).getFiles().get(0)).getUrl());
	}

	@Test
	public void audioStartStopSavesAndBackWhileRecordingAsks() throws Exception {
		ActivityController<NewAudioActivity> controller = Robolectric.buildActivity(NewAudioActivity.class).setup();
		final NewAudioActivity activity = controller.get();
		final View start = activity.findViewById(R.id.new_media_alarm_audio_start);
		start.performClick();
		// recordState 1 means recording and 2 means stopped. The wait also needs the button
		// clickable again before the next tap.
		Waits.until(() -> activity.recordState == 1 && start.isClickable());
		assertTrue(activity.recorder.isRecording());

		// Back while recording opens a dialog and the activity keeps running. Dismissing the
		// dialog leaves the recording going, so the next tap stops and saves it.
		pressBack(activity);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(activity.isFinishing());
		ShadowDialog.getLatestDialog().dismiss();

		start.performClick();
		Waits.until(() -> activity.recordState == 2 && start.isClickable());
		assertEquals(1, AppConfig.mediaFiles.size());
		assertEquals("3", ((ArticleInfo) AppConfig.mediaFiles.get(0)).getSubtitle());
		assertEquals(1, new AttachmentDao(activity).getFiles().size());

		// the card fills up while recording: the timer stops and saves the recording
		start.performClick();
		Waits.until(() -> activity.recordState == 1 && start.isClickable());
		// Ten available blocks leave about 40 KB, at the 4 KB per block implied by setUp.
		// Advancing the clock one second lets the recording timer see the shortage and save the
		// clip as the second item.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2000, 10, 10);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(activity.recorder.isRecording());
		assertEquals("SD 卡内存不足，请及时清理", ShadowToast.getTextOfLatestToast());
		assertEquals(2, AppConfig.mediaFiles.size());
		assertEquals(2, activity.recordState);
	}

	@Test
	public void videoStopAndPauseSaveTheClip() throws Exception {
		ActivityController<NewVideoActivity> controller = Robolectric.buildActivity(NewVideoActivity.class).setup();
		NewVideoActivity activity = controller.get();
		// the device: one back camera with a low-quality profile (3GPP, H.263, AMR-NB)
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// Camera 0 is registered as the only, back-facing camera before the surface is created.
		ShadowCamera.addCameraInfo(0, back);
		createSurface((SurfaceView) activity.findViewById(R.id.new_media_alarm_video_surfaceview));
		View start = activity.findViewById(R.id.new_media_alarm_video_start);
		// without a camcorder profile the recorder cannot be set up: nothing records
		start.performClick();
		assertFalse(activity.recorder.isRecording());
		ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW, ShadowCamcorderProfile.createProfile(
				1, CamcorderProfile.QUALITY_LOW, 1, 2, 15, 56000, 176, 144, 1, 12200, 8000, 1));
		// Once the low-quality profile is registered, the same tap starts recording.
		start.performClick();
		assertTrue(activity.recorder.isRecording());
		pressBack(activity);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(activity.isFinishing());
		ShadowDialog.getLatestDialog().dismiss();
		// Stopping with a tap saves the clip as type 2.
		start.performClick();
		assertFalse(activity.recorder.isRecording());
		assertEquals(1, AppConfig.mediaFiles.size());
		assertEquals("2", ((ArticleInfo) AppConfig.mediaFiles.get(0)).getSubtitle());

		// A new recording is running when the activity pauses. Pausing stops and saves it too, so
		// both lists and the dao end with two clips.
		start.performClick();
		controller.pause();
		assertFalse(activity.recorder.isRecording());
		assertEquals(2, AppConfig.mediaFiles.size());
		assertEquals(2, AppConfig.thumbnails.size());
		assertEquals(2, new AttachmentDao(activity).getFiles().size());
	}

	@Test
	public void accessoryBrowsesAndAddsAFile() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		file(root + "/docs/report.pdf", 3000);
		// A dot-named file at the root is never listed, as the last assertion checks.
		file(root + "/.hidden", 1);
		file(root + "/notes.txt", 1);
		AccessoryActivity activity = Robolectric.setupActivity(AccessoryActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.accessory_list);
		TextView path = (TextView) activity.findViewById(R.id.txt_back_layer);
		shadowOf(list).populateItems();
		// Rows are found by text, so their order does not matter. Clicking a folder opens it and
		// shows its path in the label.
		int docs = shadowOf(list).findIndexOfItemContainingText("docs");
		shadowOf(list).performItemClick(docs);
		assertEquals(root + "/docs", path.getText().toString());
		shadowOf(list).populateItems();
		assertEquals(1, list.getAdapter().getCount());
		// The 3000-byte file is listed as 2KB, so the size is rounded down from 3000 / 1024, about
		// 2.9.
		assertEquals("2KB", ((TextView) list.getChildAt(0).findViewById(R.id.accessory_size)).getText().toString());

		// Clicking a file adds it as type 6 to both shared lists and the dao, and raises a toast.
		shadowOf(list).performItemClick(0);
		assertEquals("该文件已加入上传列表", ShadowToast.getTextOfLatestToast());
		assertEquals(1, AppConfig.mediaFiles.size());
		assertEquals(1, AppConfig.thumbnails.size());
		ArticleInfo added = (ArticleInfo) new AttachmentDao(activity).getFiles().get(0);
		assertEquals("6", added.getSubtitle());

		// Tapping the path label goes up one level, back to the card root.
		path.performClick();
		assertEquals(root.getPath(), path.getText().toString());
		assertEquals(-1, shadowOf(list).findIndexOfItemContainingText(".hidden"));
	}
}
