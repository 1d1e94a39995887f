package org.cyvito.adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import java.io.File;

import org.britetec.AudioPlayerActivity;
import org.britetec.VideoPlayerActivity;
import org.cyvito.model.ArticleInfo;
import org.drariria.util.AppConfig;
import org.drariria.util.ToastUtil;

public final class MediaItemClickListener implements View.OnClickListener {
	final MediaAlarmAdapter owner;
	private ArticleInfo item;
	private int position;
	/**
	 * @param position
	 *            被选中事件item在List中的索引
	 */
	public MediaItemClickListener(MediaAlarmAdapter mediaAlarmAdapter, ArticleInfo currentItem, int position) {
		this.owner = mediaAlarmAdapter;
		item = currentItem;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;

		// Set before the type check, so even an attachment that cannot be previewed updates it.
		AppConfig.selectedIndex = position;// 记录被点击的位置

		// temPath为附件地址
		String tempPath = item.getUrl();

		// The extension is the text after the last dot, lowercased, e.g. "clip.MP4" gives "mp4";
		// with no dot, lastIndexOf is -1 and the whole path is used. It is only logged.
		String fileEnd = tempPath.substring(tempPath.lastIndexOf(".") + 1, tempPath.length()).toLowerCase();
		Log.d("MediaAlarmAdapter", "选中文件的后缀是：" + fileEnd + "    tempPath=" + tempPath);


		if (item.getSubtitle().equals("1")) { // 为图片,采用第三方软件
			intent = new Intent(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(new File(tempPath)), "image/*");
		} else if (item.getSubtitle().equals("2")) { // 为视频
			intent = new Intent(owner.context, VideoPlayerActivity.class);

			intent.putExtra("tempPath", tempPath);
			Log.d("", "进的是视频");

			intent.putExtra("type", item.getSubtitle());

		} else if (item.getSubtitle().equals("3")) { // 为语音
			Log.d("", "进的是语音");

			intent = new Intent(owner.context, AudioPlayerActivity.class);
			intent.putExtra("tempPath", tempPath);
			intent.putExtra("type", item.getSubtitle());
		} else { // 只能预览图片、视频、语音
			ToastUtil.show(owner.context, "附件不能预览");
			return;
		}

		owner.context.startActivity(intent);
	}

}
