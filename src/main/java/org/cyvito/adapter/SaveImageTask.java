/*
 * Saves the captured picture in the background. It rotates the picture by 90 degrees when the
 * owner is not in portrait and writes it as a quality-100 JPEG to savePath. It then recycles both
 * bitmaps and sends message 0 to the owner's handler only if the write and close succeeded. On
 * failure no message is sent.
 */
package org.cyvito.adapter;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveImageTask extends AsyncTask{
	final CameraPreview owner;
	public SaveImageTask(CameraPreview owner) {
		this.owner=owner;
	}

	private boolean saveFailed=false;
	private String saveBitmap(){
		Matrix matrix = new Matrix();  
        matrix.reset();  
        if(owner.orientation != Configuration.ORIENTATION_PORTRAIT) {  
              // Turns a 512x384 picture into a 384x512 bitmap; createBitmap sizes the result to
              // the rotated bounds.
              matrix.postRotate(90, 100, 100);  
        }
        matrix.postScale(1, 1);
        Bitmap mSnapshotBitmap = Bitmap.createBitmap(owner.picture, 0, 0,owner.picture.getWidth(), owner.picture.getHeight(), matrix, true);
        FileOutputStream fos=null;
        
		try {
			// An unset savePath makes this throw; the general catch then marks the save as failed.
			fos=new FileOutputStream(owner.savePath);
			mSnapshotBitmap.compress(Bitmap.CompressFormat.JPEG,100,fos);
			fos.flush();
		} catch (IOException e) {
			Log.d("CammerAdapter2","进的是IOexception,message="+e.getMessage());
			e.printStackTrace();
			saveFailed=true;
		}catch(Exception e){
			Log.d("CammerAdapter2","进的是Exception,message="+e.getMessage());
			e.printStackTrace();
			saveFailed=true;
		}
		if(fos!=null){
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
				// A failed close also counts as a failed save, even after the data was flushed.
				saveFailed=true;
			}
		}
		// Both bitmaps are recycled whether or not the save worked; owner.picture must not be
		// drawn afterwards, until the next capture replaces it.
		owner.picture.recycle();
		mSnapshotBitmap.recycle();
		// Sent from the background thread; the Handler delivers it on its own looper.
		if(!saveFailed)owner.callbackHandler.sendEmptyMessage(0);
        return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Ignores params and always returns null.
		return saveBitmap();
	}

}
