/*
 * Listener attached to every image request WebNewsAdapter makes; its completion, cancel and
 * failure callbacks take no action, so only the display options decide what each image view shows.
 */
package org.cyvito.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ImageLoadingListener extends SimpleImageLoadingListener {
	final WebNewsAdapter owner;
	public ImageLoadingListener(WebNewsAdapter nAdp){
		this.owner = nAdp;
	}
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }
    
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

}
