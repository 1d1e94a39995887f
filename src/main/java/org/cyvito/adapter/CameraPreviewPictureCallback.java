/*
 * Handles the JPEG bytes a capture delivers. It decodes them at reduced size into the owner's
 * picture, starts a SaveImageTask to write it out, and restarts the preview, which stops after
 * each capture.
 */
package org.cyvito.adapter;

import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.Log;

public final class CameraPreviewPictureCallback implements Camera.PictureCallback {
	final CameraPreview owner;

	public CameraPreviewPictureCallback(CameraPreview owner) {
		this.owner=owner;
	}

	public final void onPictureTaken(byte[] data,
			Camera camera) {
		try {
			//-------------------下面是处理照片尺寸过大的问题----------------
			BitmapFactory.Options opts=new BitmapFactory.Options();  
			// This first pass only fills in the image dimensions and allocates no pixels.
			opts.inJustDecodeBounds = true;//只读取图片尺寸  
			BitmapFactory.decodeByteArray(data, 0, data.length, opts);//读取图片长款  
	        opts.inJustDecodeBounds = false;//读取图片内容
	        int scale = (int) (opts.outHeight /(float) 200);
	        if (scale <= 0) 
	            scale = 1; 
	        Log.d("CammerAdapter2", "图片bebebebebebebebebe="+scale);
	        // A sample size of 4 shrinks each side to a quarter, so 2048x1536 decodes to 512x384.
	        opts.inSampleSize = 4;//缩小比例 
	        owner.picture= BitmapFactory.decodeByteArray(data, 0, data.length, opts);
	        new SaveImageTask(owner).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even when decoding failed, so the preview always resumes.
		owner.camera.startPreview();
	}
}
