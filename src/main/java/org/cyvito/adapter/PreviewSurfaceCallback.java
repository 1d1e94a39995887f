/*
 * Ties the camera's life to the preview surface: creating the surface opens and configures the
 * camera, a size change resizes the preview, and destroying the surface releases the camera
 * through the manager.
 */
package org.cyvito.adapter;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

public final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
	final CameraManager manager;

	public PreviewSurfaceCallback(CameraManager manager) {
		this.manager = manager;
	}

	public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width,
			int height) {
		Log.d("CammerAdapter", "-----------------------surfaceChanged");
		 
		Camera.Parameters parameters = manager.camera
				.getParameters();
		// Uses the surface size as given, so the camera must support that exact preview size or
		// setParameters throws.
		parameters.setPreviewSize(width, height);
		// Preview size may only change while the preview is stopped.
		manager.camera.stopPreview();
		manager.camera.setParameters(parameters);
		manager.camera.startPreview();
	}

	public final void surfaceCreated(SurfaceHolder holder) {
		Log.d("CammerAdapter", "-----------------------surfaceCreated");
		try {
			manager.camera = Camera.open();
		} catch (RuntimeException e) {
			// If the default open fails, this falls back to the highest camera index.
			manager.camera = Camera.open(Camera.getNumberOfCameras() - 1);
			Log.d("CammerAdapter", "open()方法有问题");
		} 
		
		Camera.Parameters parameters = manager.camera.getParameters(); 
		parameters.setPreviewFormat(ImageFormat.NV21);
		parameters.setJpegQuality(100);
		parameters.setPreviewFrameRate(3);
		   
		((WindowManager)manager.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	
		parameters.set("orientation", "portrait");
		manager.camera.setParameters(parameters);
		// Rotates only the on-screen preview by 90 degrees; captured JPEG data is not rotated,
		// which PictureTakenCallback handles.
		manager.camera.setDisplayOrientation(90);
		try {
			manager.camera.setPreviewDisplay(holder);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		manager.camera.startPreview();  
	}

	public final void surfaceDestroyed(SurfaceHolder holder) {
		Log.d("CammerAdapter", "-----------------------surfaceDestroyed");
		// Afterwards camera is null, so isOpened returns false, setZoom does nothing and
		// getMaxZoom returns 0.
		manager.release();
	}
}
