/*
 * Drives the camera's life from surface events. surfaceCreated opens the camera, sets its formats,
 * records the display and orientation on the owner, binds the holder and starts the preview
 * through the owner. surfaceChanged sets a preview size and restarts the preview. surfaceDestroyed
 * releases the camera. Parameter changes reach the camera only on SDK levels below 10.
 */
package org.cyvito.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

public final class CameraPreviewSurfaceCallback implements SurfaceHolder.Callback {
	final CameraPreview owner;
	public CameraPreviewSurfaceCallback(CameraPreview owner) {
		this.owner = owner;
	}

	public final void surfaceChanged(SurfaceHolder holder,
			int format, int width, int height) {
		Log.d("CammerAdapter2", "-----------------------surfaceChanged");
		// Depends on surfaceCreated having already set owner.camera and owner.display.
		Camera.Parameters parameters = this.owner.camera.getParameters();
		Camera.Size pictureSize = parameters.getPictureSize();
		Log.d("CammerAdapter2", "获取的 PictureSize    w="+pictureSize.width+"            h="+pictureSize.height);
		parameters.setPreviewSize(1024, 1024);
		// Build.VERSION.SDK is a numeric string. From level 10 up, the 1024x1024 preview size is
		// never sent to the camera.
		if (Integer.parseInt(Build.VERSION.SDK) < 10)
			this.owner.camera.setParameters(parameters);
		this.owner.camera.startPreview();
		// display rotation 0 counts as landscape
		if(owner.display.getOrientation()==0)owner.orientation=Configuration.ORIENTATION_LANDSCAPE;
		else owner.orientation=Configuration.ORIENTATION_PORTRAIT;
	}

	public final void surfaceCreated(SurfaceHolder holder) {
		Log.d("CammerAdapter2", "-----------------------surfaceCreated");
		// Camera.open() opens the first back-facing camera and throws if it is unavailable.
		this.owner.camera = Camera.open();
		Camera.Parameters parameters = owner.camera.getParameters();
		parameters.setPreviewFormat(ImageFormat.NV21);
		parameters.setPictureFormat(ImageFormat.JPEG);
		parameters.setJpegQuality(100);
		parameters.setPreviewFrameRate(3);
		 WindowManager windowManager =   
		 (WindowManager) owner.context.getSystemService(Context.WINDOW_SERVICE);
		 owner.display = windowManager.getDefaultDisplay();
		 Log.d("CammerAdapter2", "获取的display   w="+owner.display.getWidth()+"      h="+owner.display.getHeight());
		 // Rotation 0 counts as landscape here, the same rule that surfaceChanged applies.
		 if(owner.display.getOrientation()==0){
			 owner.orientation=Configuration.ORIENTATION_LANDSCAPE;
		 }		 
		 else{
			 owner.orientation=Configuration.ORIENTATION_PORTRAIT;
		 }
		if (Integer.parseInt(Build.VERSION.SDK) < 10)
			owner.camera.setParameters(parameters);
		// Applied on every SDK level, unlike the parameters above; it turns the preview 90 degrees
		// for a portrait screen.
		owner.camera.setDisplayOrientation(90);
		try {
			owner.camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Goes through owner.startPreview, so with no mounted storage the user sees the toast and
		// no preview starts.
		owner.startPreview();
	}

	public final void surfaceDestroyed(SurfaceHolder holder) {
		owner.stopPreview();
	}
}
