package org.britetec;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.cyvito.dao.PoliceNewsDaoImpl;
import org.cyvito.f.remote.NewsServiceImpl;
import org.cyvito.model.ProductDetail;
import org.cyvito.net.NewsService;

/**
 * Marks the newest stored entries read, fetches the news newer than the given time for the chosen
 * areas, stores it, and appends both to the news list.
 */
public final class NewsLoadTask extends AsyncTask<String, Void, List> {

	private final NewActivity2 activity;

	NewsLoadTask(NewActivity2 activity) {
		this.activity = activity;
	}

	@Override
	protected List doInBackground(String... params) {
		List result = new ArrayList();
		if (activity.newestList != null) {
			for (Object item : activity.newestList) {
				activity.newsStore.updateEntry((ProductDetail) item);
			}
			result.addAll(activity.newestList);
		}
		result.addAll(fetch(activity, activity.dataLoader, params[0], 1));
		return result;
	}

	@Override
	protected void onPostExecute(List result) {
		if (result.isEmpty()) {
			return;
		}
		NewActivity2.newsItems.addAll(result);
		activity.newsAdapter.notifyDataSetChanged();
		activity.newsListView.setSelection(activity.newsAdapter.getCount() - 1);
	}

	/**
	 * Fetches the news of the areas chosen in "newsArea"/"arealist" newer than lastTime, stores it
	 * with the given read flag and keeps the newest time fetched in "newsArea"/"newstime".
	 */
	static List fetch(Context context, NewsService service, String lastTime, int read) {
		SharedPreferences prefs = context.getSharedPreferences("newsArea", Context.MODE_PRIVATE);
		String areas = prefs.getString("arealist", "").replaceAll("[\\[\\] ]", "");
		List list = service.getNews(lastTime, areas);
		String newest = prefs.getString("newstime", "");
		for (Object item : list) {
			ProductDetail news = (ProductDetail) item;
			news.setStock(read);
			news.setSales(0);
			if (news.getOrigin().compareTo(newest) > 0) {
				newest = news.getOrigin();
			}
		}
		new PoliceNewsDaoImpl(context).insertAll(list);
		prefs.edit().putString("newstime", newest).commit();
		return list;
	}

	/**
	 * BootService's news duty (it calls the server, so off the main thread): stores the news newer
	 * than the last fetch as unread and tells an open news screen with the broadcast
	 * "android.intent.action.news".
	 */
	public static void poll(Context context) {
		String lastTime = context.getSharedPreferences("newsArea", Context.MODE_PRIVATE).getString("newstime", "");
		if (!fetch(context, new NewsServiceImpl(), lastTime, 0).isEmpty()) {
			context.sendBroadcast(new Intent("android.intent.action.news").setPackage(context.getPackageName()));
		}
	}
}
