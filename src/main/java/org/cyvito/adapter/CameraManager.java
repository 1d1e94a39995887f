/*
 * Shares its fields with three helpers. PreviewSurfaceCallback opens camera when the surface
 * appears and releases it when the surface goes away, PictureTakenCallback fills bitmap, and
 * SavePhotoThread calls saveBitmap off the calling thread. takePicture records savePath, handler
 * and orientation first, because the later steps read them from these fields.
 */
package org.cyvito.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Owns the Camera behind a preview surface. takePicture leads to the bitmap set by
 * PictureTakenCallback, then SavePhotoThread writes it to savePath and sends message 0, or 1 when
 * the write failed.
 */
public final class CameraManager {
	private final String TAG = "CammerAdapter";
	/**
	 * Set by PictureTakenCallback; saveBitmap recycles it after compressing.
	 */
	Bitmap bitmap;
	/**
	 * Null until the surface is created and again after release. isOpened, setZoom and getMaxZoom
	 * check for this.
	 */
	Camera camera;
	Context context;
	private int mode=1;
	/**
	 * Set by takePicture. PictureTakenCallback rotates by 90 for 1, by 270 for 2 and by 180 for 4,
	 * and does not rotate for 3.
	 */
	int orientation;
	private Camera.PictureCallback pictureCallback = new PictureTakenCallback(this);
	private Handler handler;
	
	String savePath;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private PreviewSurfaceCallback surfaceCallback;

	public CameraManager(SurfaceHolder holder, Context context, SurfaceView surfaceView ) {
		this.surfaceHolder = holder; 
		  
		this.surfaceCallback  = new PreviewSurfaceCallback(this);
		this.surfaceHolder.addCallback(surfaceCallback ); 
		this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);   
		
		this.context = context;
		this.surfaceView = surfaceView;
		 
	}


	/**
	 * Does nothing while the camera is closed. value must lie between 0 and getMaxZoom().
	 */
	public  void setZoom(int value) {
		if(camera!=null)
		{
			Camera.Parameters p = camera.getParameters();
			p.setZoom(value);
	     	camera.setParameters(p);
	     	
		} 
	}
	
	
	public final void saveBitmap(String path) {
		File fileDir = new File(path);
		Log.d("123", path + "-----------------------");
		FileOutputStream out = null;
		boolean saved = false;
		try {
			// createNewFile returns false when the file already exists, and the stream then
			// overwrites it.
			fileDir.createNewFile();
			out = new FileOutputStream(fileDir);

			// PNG is lossless, so the quality value 100 has no effect on the output.
			this.bitmap.compress(Bitmap.CompressFormat.PNG, 100,
					out);
			this.bitmap.recycle();
			saved = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// The stream is closed whether or not compressing succeeded; a stream that failed to open
		// is null and is skipped.
		if (out != null) {
			try {
				out.flush();
			} catch (IOException e1) {

				e1.printStackTrace();
			}
			try {
				out.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	 
		Log.d("EAlarmTActivity", "saveMyBitmap 压缩完成");
		// 0 after a successful write, 1 when writing failed. handler is set only in takePicture, so
		// saving before any takePicture throws NullPointerException.
		handler.sendEmptyMessage(saved ? 0 : 1);
	}
	
	public final void takePicture(String savePath,Handler handler,int orientation) {
		this.handler = handler;
		this.savePath = savePath;
		this.orientation =orientation; 
		// The call returns at once, and the JPEG bytes arrive later in PictureTakenCallback.
		this.camera.takePicture(null, null,  this.pictureCallback); 
	}
	
	public final boolean isOpened() {
		return this.camera != null;
	}
	  
	public final void release() {
		if (this.camera != null)
			try {
				this.camera.stopPreview();
				this.camera.release();
				this.camera = null;
			} catch (Exception e) {
			}
	}

	public final void saveCapturedPhoto() {
		Log.d("CammerAdapter", "文件存在");
		// With no bitmap, nothing is written and the handler gets no message.
		if(this.bitmap!=null)
		{
			new SavePhotoThread(this).start();
		} 
	}
	
	public final int getMaxZoom()
	  {
		if(this.camera != null)
		{
			Camera.Parameters p = camera.getParameters();
			return p.getMaxZoom();
		}else{
			return 0;
		}
	  }
}
