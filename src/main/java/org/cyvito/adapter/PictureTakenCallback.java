package org.cyvito.adapter;

import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.Log;

import org.drariria.util.BitmapUtils;

/**
 * Decodes the JPEG from takePicture, rotates it by manager.orientation and hands it to the save
 * thread.
 */
final class PictureTakenCallback implements Camera.PictureCallback {
	final CameraManager manager;
	PictureTakenCallback(CameraManager paramCameraManager) {
		this.manager = paramCameraManager;
	}
	public final void onPictureTaken(byte[] paramArrayOfByte,Camera paramCamera) {
		try { 
			Log.d("CammerAdapter", "data.sizi()===="+paramArrayOfByte.length);    
			    
			BitmapFactory.Options localOptions = new BitmapFactory.Options();
			// The first pass reads only the image bounds, which size the sample factor.
			localOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(paramArrayOfByte, 0,paramArrayOfByte.length, localOptions); // 此时返回的bitmap为空
			localOptions.inJustDecodeBounds = false;
			// Example: outHeight 2448 gives 12, which the decoder rounds down to a power of two,
			// 8. Images under 200 px high give 0, which is clamped to 1.
			int i = (int) (localOptions.outHeight / 200.0F);
			if (i <= 0)
				i = 1;
			localOptions.inSampleSize = i; 
			
			Log.d("159", "orientationI="+manager.orientation);
			
			// 1 rotates 90°, 2 rotates 270°, 3 keeps the image and 4 rotates 180°. Other values
			// leave manager.bitmap as it was.
			switch (manager.orientation) {
			case 1:
				manager.bitmap = BitmapUtils.rotate(BitmapFactory.decodeByteArray(paramArrayOfByte, 0,paramArrayOfByte.length, localOptions), 90.0D); 
				break; 
			case 2:
				manager.bitmap = BitmapUtils.rotate(BitmapFactory.decodeByteArray(paramArrayOfByte, 0,paramArrayOfByte.length, localOptions), 270.0D); 
				break;
			case 3:
				manager.bitmap = BitmapFactory.decodeByteArray(paramArrayOfByte, 0, paramArrayOfByte.length, localOptions); 
				
				break;
			case 4:
				manager.bitmap = BitmapUtils.rotate(BitmapFactory.decodeByteArray(paramArrayOfByte, 0,paramArrayOfByte.length, localOptions), 180.0D); 
				break;				
			default:
				break;
			} 
			manager.saveCapturedPhoto(); 
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		// Preview stops after takePicture. It is restarted here even when decoding failed.
		manager.camera.startPreview(); 
	}
}
