/*
 * Records camera video into a file while showing a live preview. The constructor registers a
 * CameraSurfaceCallback on the holder, and that callback opens the camera into the package-visible
 * camera field once the surface exists. startRecording needs a non-empty path from setOutputPath
 * and an opened camera. It stops the preview, unlocks the camera and hands it to a new
 * MediaRecorder. stopRecording releases that recorder and locks the camera again, and closeCamera
 * releases the camera. Recording state is only whether the recorder reference is non-null.
 */
package org.cyvito.adapter;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 方法：startRecording	开始录制
 * stopRecording	结束录制
 * setZoom		设置缩放级别
 *
 */
public final class CameraRecorder {
	private final String logTag = "MediaRecorderAdapter";
	private MediaRecorder recorder;
	private SurfaceHolder surfaceHolder;
	/**
	 * Null until the surface callback opens a camera, and null again after closeCamera; every
	 * method that reads it either checks for null or relies on a catch.
	 */
	Camera camera;
	private String outputPath;
	private CameraSurfaceCallback surfaceCallback;
	Context context;

	public CameraRecorder(SurfaceHolder surfaceHolder,Context context) {
		this.surfaceHolder = surfaceHolder;
		this.surfaceCallback = new CameraSurfaceCallback(this);
		// Push-buffer surfaces are what camera preview needs on older Android releases; newer
		// releases set the type automatically and ignore this call.
		this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		this.surfaceHolder.addCallback(surfaceCallback);
		this.context = context;
	}


	public static boolean isSdCardMounted() {
		String state = Environment.getExternalStorageState();
		return state.equals(Environment.MEDIA_MOUNTED);
	}


	/**
	 * 设置缩放级别
	 *
	 * @param zoom
	 */
	public final void setZoom(int zoom) {
		// With no camera this is a no-op. A value outside 0..getMaxZoom() makes setParameters
		// throw, and that is only logged.
		if (null != camera) {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setZoom(zoom);
			try {
				camera.setParameters(parameters);
			} catch (Exception e) {
				Log.d(logTag, "异常了····zoom=" + zoom);
				e.printStackTrace();
			}
		}
	}

	/*
	 * 设置保存路径
	 */
	public final void setOutputPath(String outputPath) {
		this.outputPath = outputPath;
	}

	/**
	 * 开始录制
	 */
	public final void startRecording() {
		Log.d(logTag, "MediaRecorderAdapter2-----------------------recorderStart");

		try {

			Log.d(logTag, "recorderStart" + outputPath);
			// A missing path returns before the camera is touched, so the preview keeps running
			// and isRecording stays false.
			if (null == outputPath || outputPath.length() == 0) {
				return;
			}

			// The camera must be unlocked before setCamera so MediaRecorder can take it over;
			// stopRecording locks it again.
			camera.stopPreview();

			camera.unlock();

			recorder = new MediaRecorder();
			recorder.setCamera(camera);

			// Sources must be set before setProfile, which sets the output format and encoders,
			// and the output file must come after the format.
			recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
			recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			CamcorderProfile mProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
			recorder.setProfile(mProfile);
			// This only tags the file's orientation; it matches the 90-degree display rotation
			// applied in CameraSurfaceCallback.
			recorder.setOrientationHint(90);


			recorder.setOutputFile(outputPath);
			recorder.setPreviewDisplay(surfaceHolder.getSurface());
			// If prepare or start throws, the recorder is released, the camera locked again and the
			// preview resumed, so isRecording returns false.
			try {
				recorder.prepare();
				recorder.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				stopRecording();
				resumePreview();
			} catch (IOException e) {
				e.printStackTrace();
				stopRecording();
				resumePreview();
			}
		} catch (Exception e) {
			// Reached, for example, when camera is null and stopPreview throws
			// NullPointerException; the preview is resumed only if a camera exists.
			e.printStackTrace();
			stopRecording();
			if (null != camera) {
				resumePreview();
			}
		}
	}

	/**
	 * 返回录制状态
	 */
	public final boolean isRecording() {
		return (null != recorder) ? true : false;
	}

	/**
	 * 停止录制
	 */
	public final void stopRecording() {
		if (null != recorder) {
			Log.d(logTag, "MediaRecorderAdapter2-----------------------recorderEnd");
			try {
				// stop throws when almost no data was recorded, for example right after start;
				// reset and release still run because the exception is caught here.
				recorder.stop();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			recorder.reset();
			recorder.release();
			recorder = null;
		}

		if (null != camera) {
			// Runs even when no recorder existed, so a failed start always gives the camera back
			// to this process.
			camera.lock();
		}
	}

	public final void resumePreview() {
		Log.d(logTag, "MediaRecorderAdapter2-----------------------reStart");
		// Throws NullPointerException if the camera was never opened or was already closed.
		camera.startPreview();
	}

	public final void closeCamera() {
		Log.d(logTag, "MediaRecorderAdapter2-----------------------closeCamera");
		if (null != camera) {
			try {
				camera.stopPreview();
				// Nulling the field turns later zoom, preview and close calls into no-ops or
				// false/0 results.
				camera.release();
				camera = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 判断是否支持缩放
	 *
	 */
	public final boolean isSmoothZoomSupported() {
		if (null == camera) {
			return false;
		}
		Camera.Parameters params = camera.getParameters();
		return params.isSmoothZoomSupported();
	}

	/**
	 * 获取相机支持的最大缩放级别
	 *
	 */
	public final int getMaxZoom() {
		if (null != camera) {
			Camera.Parameters params = camera.getParameters();
			return params.getMaxZoom();
		}
		// Without a camera the maximum zoom is 0, so the only value setZoom accepts is 0, and with
		// no camera setZoom does nothing.
		return 0;
	}
}
