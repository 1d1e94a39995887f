/*
 * Decodes the captured JPEG at reduced size, rotates it by the manager's orientation, stores it as
 * the manager's bitmap and starts the save.
 */
package org.cyvito.adapter;

import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.Log;

import org.drariria.util.BitmapUtils;

final class PictureTakenCallback implements Camera.PictureCallback {
	final CameraManager manager;
	PictureTakenCallback(CameraManager manager) {
		this.manager = manager;
	}
	public final void onPictureTaken(byte[] data,Camera camera) {
		try { 
			Log.d("CammerAdapter", "data.sizi()===="+data.length);    
			    
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0,data.length, options); // 此时返回的bitmap为空
			options.inJustDecodeBounds = false;
			// Scales the height to about 200 pixels. An outHeight of 1944 gives 9.72, truncated to
			// 9; heights under 200 give 0, which is raised to 1.
			int sampleSize = (int) (options.outHeight / 200.0F);
			if (sampleSize <= 0)
				sampleSize = 1;
			options.inSampleSize = sampleSize; 
			
			Log.d("159", "orientationI="+manager.orientation);
			
			switch (manager.orientation) {
			case 1:
				manager.bitmap = BitmapUtils.rotate(BitmapFactory.decodeByteArray(data, 0,data.length, options), 90.0D); 
				break; 
			case 2:
				manager.bitmap = BitmapUtils.rotate(BitmapFactory.decodeByteArray(data, 0,data.length, options), 270.0D); 
				break;
			case 3:
				manager.bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options); 
				
				break;
			case 4:
				manager.bitmap = BitmapUtils.rotate(BitmapFactory.decodeByteArray(data, 0,data.length, options), 180.0D); 
				break;				
			// Any other orientation leaves manager.bitmap as it was.
			default:
				break;
			} 
			manager.saveCapturedPhoto(); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This call sits outside the try, so preview restarts even when decoding fails; the camera
		// stops its preview after taking a picture.
		manager.camera.startPreview(); 
	}
}
