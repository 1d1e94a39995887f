/*
 * Wraps an android.hardware.Camera preview shown on a SurfaceView. The constructor registers a
 * CameraPreviewSurfaceCallback. That callback opens and configures the camera when the surface is
 * created, and stops and releases it when the surface is destroyed. takePicture hands the capture
 * to a CameraPreviewPictureCallback, which decodes it into the shared picture field and starts a
 * SaveImageTask. SaveImageTask writes the image to savePath and messages the stored handler. The
 * package-private fields camera, display, orientation, picture, savePath and callbackHandler are
 * the state these helper classes share.
 */
package org.cyvito.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.drariria.util.ToastUtil;

public final class CameraPreview {
	Display display;
	Context context;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private CameraPreviewSurfaceCallback surfaceCallback;
	Camera camera;
	Bitmap picture;
	String savePath;
	Handler callbackHandler;

	/**
	 * Starts as portrait; both surface callbacks overwrite it from the display rotation, and
	 * SaveImageTask rotates the picture whenever it is not portrait.
	 */
	int orientation = Configuration.ORIENTATION_PORTRAIT;
	private final String logTag = "CammerAdapter2";
	public CameraPreview(SurfaceView surfaceView,Context context) {
		this.surfaceView = surfaceView;
		this.surfaceHolder = this.surfaceView.getHolder();
		surfaceCallback = new CameraPreviewSurfaceCallback(this);
		surfaceHolder.addCallback(surfaceCallback);
		// Push-buffer surfaces are what older Android versions require for a camera preview; newer
		// versions set this type automatically.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		this.context = context;
	}
	
	public static boolean isExternalStorageMounted()  
	{  
	    String status = Environment.getExternalStorageState();  
	    if (status.equals(Environment.MEDIA_MOUNTED)) {  
	        return true;  
	    }  
	    return false;  
	}
	
	/**
	 * Does nothing when no camera is open. If setParameters rejects the value, for example a zoom
	 * above getMaxZoom, the error is logged and the previous zoom stays.
	 */
	public final void setZoom(int zoom){
		if(camera!=null){
			Camera.Parameters parameters = camera.getParameters();
			parameters.setZoom(zoom);
			try{
				camera.setParameters(parameters);
			}catch(Exception ex){
				Log.d(logTag,"异常了····zoom="+zoom);
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * The handler is kept so SaveImageTask can send message 0 after a successful save. If the
	 * capture call throws, message 1 is sent at once; with no open camera the call throws, so the
	 * caller gets 1.
	 */
	public final void takePicture(Handler cHandler){
		callbackHandler=cHandler;
		try{
			camera.takePicture(null, null, new CameraPreviewPictureCallback(this));
		}catch(Exception ex){
			ex.printStackTrace();
			cHandler.sendEmptyMessage(1);
		}
	}
	
	/**
	 * Returns 0 when no camera is open, so callers cannot tell that apart from a camera without
	 * zoom.
	 */
	public final int getMaxZoom(){
		int zoom = 0;
		if(camera!=null){
			Camera.Parameters parameters = camera.getParameters();
			zoom=parameters.getMaxZoom();
		}
		return zoom;
	}
	
	public final void setSavePath(String savePath){
		this.savePath=savePath;
	}
	
	/**
	 * Both mounted storage and an open camera are required; if either is missing, only the toast
	 * is shown.
	 */
	public final void startPreview(){
		if(isExternalStorageMounted() && camera != null){
			camera.startPreview();
		}else{
			ToastUtil.show(context, "请插入存储卡");
		}
	}
	
	/**
	 * If stopping fails, waits 100 ms, tries once more, then waits again. The camera is released
	 * and nulled either way, so later calls do nothing.
	 */
	public final void stopPreview() {
		
		if (camera != null) {

			try {
				camera.stopPreview();
			} catch (Exception e) {
				e.printStackTrace();

				// retry once after a short pause
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					Log.e(logTag, "sleep for stop error!!");
				}

				try {
					camera.stopPreview();
				} catch (Exception e2) {
					Log.e(logTag, "stop fail2", e2);
				}

				try {
					Thread.sleep(100);
				} catch (InterruptedException e2) {
					Log.e("TAG", "sleep for reset error Error", e2);
				}
			}

			camera.release();
			camera = null;
		}
	}	
}
