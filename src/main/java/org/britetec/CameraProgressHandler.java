/*
 * Runs on the handler's thread after a camera shot. If a file exists at the activity's photoPath,
 * it registers the file with the media store and appends one entry each to the shared AppConfig
 * media and thumbnail lists. It then raises the on-screen shot count. In every case it re-enables
 * the shutter button and the zoom seek bar, so shooting can resume even when no file was written.
 */
package org.britetec;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.util.Date;

import org.cyvito.model.ArticleInfo;
import org.drariria.util.AppConfig;
import org.drariria.util.CacheUtil;
import org.drariria.util.MediaThumbnails;
import org.drariria.util.ServiceDirectory;
import org.drariria.util.Tools;

final class CameraProgressHandler extends Handler {
	final NewCameraActivity activity;

	CameraProgressHandler(NewCameraActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		if (CacheUtil.exists(this.activity.photoPath)) {
			this.activity.mediaStore.insertFile(this.activity.photoPath, ServiceDirectory.getMediaTypeCode("image"), "",
					"");
			// The article's code holds the shot time and its url holds the photo path, so later
			// readers of AppConfig.mediaFiles can find the file.
			ArticleInfo article = new ArticleInfo();
			article.setCode(Tools.formatDateTime(new Date()));
			article.setUrl(this.activity.photoPath);
			article.setSubtitle(ServiceDirectory.getMediaTypeCode("image"));
			article.setAuthor("true");
			AppConfig.mediaFiles.add(article);
			// Each saved photo appends to mediaFiles and to thumbnails in the same step, so entry
			// i of each list stays paired with the same photo.
			Bitmap thumbnail = MediaThumbnails.createThumbnail(this.activity.photoPath, 40, 40);
			AppConfig.thumbnails.add(thumbnail);
			this.activity.shotCount = this.activity.shotCount + 1;
			// The label shows the running total; for example, the third saved photo shows "照片(3)".
			this.activity.countView.setText("照片(" + this.activity.shotCount + ")");
		}
		this.activity.startButton.setClickable(true);
		this.activity.seekBar.setEnabled(true);
	}
}
