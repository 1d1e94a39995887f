/*
 * Ties a CameraRecorder to its surface's lifecycle by writing straight into the owner's camera
 * field. On creation it opens a camera, rotates the display, attaches the surface as preview and
 * starts it. It warns when no external storage is mounted. On size change it restarts the preview,
 * and on destruction it stops any recording before closing the camera.
 */
package org.cyvito.adapter;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Toast;

import java.io.IOException;

//SurfaceHolder.Callback回调
//实现Surface生命周期回调
public final class CameraSurfaceCallback implements SurfaceHolder.Callback {

	final CameraRecorder owner;

	public CameraSurfaceCallback(CameraRecorder owner) {
		this.owner = owner;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.d("MediaRecorderAdapter", "MediaRecorderAdapter2--------surfaceChanged------------width=" + width + "----height=" + height);

		if (null != this.owner.camera) {
			this.owner.camera.startPreview();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		Log.d("MediaRecorderAdapter", "MediaRecorderAdapter2-----------------------surfaceCreated");

		try {
			// Camera.open() without an index returns null, not an exception, when there is no
			// back-facing camera, so the fallback below runs only on an exception.
			this.owner.camera = Camera.open();
		} catch (Exception e) {
			//1、Camera.open()异常
			Log.d("MediaRecorderAdapter", "open()摄像机异常");
			e.printStackTrace();

			try {
				int number = Camera.getNumberOfCameras();
				// With 2 cameras this opens index 1. With 0 it asks for index -1, which throws and
				// leads to the toast.
				this.owner.camera = Camera.open(number - 1);
			} catch (Exception e2) {
				//2、Camera.open(int)异常
				Log.d("MediaRecorderAdapter", "Camera.getNumberOfCameras()摄像机异常");

				Toast.makeText(this.owner.context, "摄像头异常", Toast.LENGTH_SHORT).show();

			}

		}

		// 没有可用的摄像头
		if (null == this.owner.camera) {
			// With no camera the preview is never started; the owner's methods treat a null camera
			// as nothing to do.
			return;
		}

		this.owner.camera.setDisplayOrientation(90);//旋转90度

		try {
			//Streaming data from the camera to the surface
			this.owner.camera.setPreviewDisplay(holder);
		} catch (IOException ioE) {
			// A failed attachment is only printed, and the preview still starts, without a visible
			// surface.
			ioE.printStackTrace();
		}

		//4	Starting the preview
		this.owner.camera.startPreview();


		//5、判断SD卡是否挂载
		boolean isSDCardMounted = CameraRecorder.isSdCardMounted();
		if (!isSDCardMounted) {
			// The storage check only warns; recording can still be attempted.
			org.drariria.util.ToastUtil.show(this.owner.context,"请插入存储卡");
		}

	}


	/**
	 * 窗口销毁时停止录制并关闭相机
	 *
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (this.owner.isRecording()) {
			// Must precede closeCamera because stopRecording locks the camera, which needs the
			// field still set.
			this.owner.stopRecording();
		}
		this.owner.closeCamera();
	}

}
