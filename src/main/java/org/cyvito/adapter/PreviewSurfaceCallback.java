package org.cyvito.adapter;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

/**
 * Ties the camera lifetime to the surface: it opens on create, restarts preview on change and
 * releases on destroy.
 */
public final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
	final CameraManager manager;

	public PreviewSurfaceCallback(CameraManager paramCameraManager) {
		this.manager = paramCameraManager;
	}

	public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int j,
			int k) {
		Log.d("CammerAdapter", "-----------------------surfaceChanged");
		 
		// surfaceChanged always follows surfaceCreated, so manager.camera is already open here.
		Camera.Parameters localParameters = manager.camera
				.getParameters();
		localParameters.setPreviewSize(j, k);
		manager.camera.stopPreview();
		manager.camera.setParameters(localParameters);
		manager.camera.startPreview();
	}

	public final void surfaceCreated(SurfaceHolder holder) {
		Log.d("CammerAdapter", "-----------------------surfaceCreated");
		try {
			manager.camera = Camera.open();
		} catch (RuntimeException e) {
			// Fallback when the default camera fails to open: it takes the highest camera index.
			manager.camera = Camera.open(Camera.getNumberOfCameras() - 1);
			Log.d("CammerAdapter", "open()方法有问题");
		} 
		
		Camera.Parameters localParameters = manager.camera.getParameters(); 
		localParameters.setPreviewFormat(ImageFormat.NV21);
		localParameters.setJpegQuality(100);
		localParameters.setPreviewFrameRate(3);
		   
		((WindowManager)manager.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	
		localParameters.set("orientation", "portrait");
		manager.camera.setParameters(localParameters);
		// Rotates only the preview. Picture data is not rotated, which is why PictureTakenCallback
		// rotates the bitmap itself.
		manager.camera.setDisplayOrientation(90);
		try {
			// The preview display must be set before startPreview.
			manager.camera.setPreviewDisplay(holder);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		manager.camera.startPreview();  
	}

	public final void surfaceDestroyed(SurfaceHolder paramSurfaceHolder) {
		Log.d("CammerAdapter", "-----------------------surfaceDestroyed");
		// Afterwards camera is null, so isOpened returns false, setZoom does nothing and
		// getMaxZoom returns 0.
		manager.release();
	}
}
