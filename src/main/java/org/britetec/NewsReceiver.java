package org.britetec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import org.cyvito.model.ProductDetail;

/**
 * On "android.intent.action.news" (news stored in the background), shows the unread news and loads
 * any newer.
 */
final class NewsReceiver extends BroadcastReceiver {
	private final NewActivity2 activity;

	NewsReceiver(NewActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		List unread = activity.newsStore.getNews(0);
		if (!unread.isEmpty()) {
			activity.newestList = unread;
			new NewsLoadTask(activity).execute(((ProductDetail) unread.get(unread.size() - 1)).getOrigin());
		}
	}
}
