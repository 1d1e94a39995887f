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
		this.activity.mediaDao.insert(this.activity.photoPath, ServiceDirectory.getMediaTypeCode("image"), "",
				"");
		if (CacheUtil.exists(this.activity.photoPath)) {
			ArticleInfo article = new ArticleInfo();
			article.setDate(Tools.formatDateTime(new Date()));
			article.setPath(this.activity.photoPath);
			article.setType(ServiceDirectory.getMediaTypeCode("image"));
			article.setSelected("true");
			AppConfig.attachments.add(article);
			Bitmap thumbnail = MediaThumbnails.createThumbnail(this.activity.photoPath, 40, 40);
			AppConfig.thumbnails.add(thumbnail);
			this.activity.photoCount = this.activity.photoCount + 1;
			this.activity.photoCountText.setText("照片(" + this.activity.photoCount + ")");
		}
		this.activity.captureButton.setClickable(true);
		this.activity.confirmButton.setEnabled(true);
	}
}
