/*
 * Runs the news screen NewActivity2 under Robolectric against SzgaServer, which is started before
 * each test and stopped after it, so every screen built here loads from the server's news list.
 * Rows arrive from a background load, so waitForRows runs the main looper until the list holds an
 * exact count, and shownTimes reads each row's time text to tell which items made it in. seeded
 * counts server items by area, and publish appends a copy of the first server item under a new
 * time and area. The tests cover the area choice and its storage, later polls that add only newer
 * items, row clicks and a delete that lasts, and the two official link entries.
 */
package org.britetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cyvito.model.ProductDetail;
import org.drariria.util.AppConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.SzgaServer;

/** News against the stand-in server: areas, loads, new news, opening and deleting a line, links. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	/**
	 * Application the polls run against and whose shadow records the broadcasts they send.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		// The server must be up before any activity is set up, because setup starts the news load.
		SzgaServer.start();
		app = RuntimeEnvironment.getApplication();
		// The ImageLoader singleton is configured only when not yet inited, with its disk cache
		// under AppConfig.discCachePath.
		if (!ImageLoader.getInstance().isInited()) { // as PreloadRunnable does at start-up
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(app)
					.diskCache(new UnlimitedDiskCache(new File(AppConfig.discCachePath))).build());
		}
	}

	@After
	public void tearDown() {
		// newsItems is static, so without this one test's rows would still be there when the next
		// test opens the screen.
		NewActivity2.newsItems.clear();
		SzgaServer.stop();
	}

	/** Runs the main looper until the list shows count rows (the load runs on a background thread). */
	private static ListView waitForRows(NewActivity2 a, int count) throws InterruptedException {
		ListView list = (ListView) a.findViewById(R.id.jmt_news_list);
		// At most 200 rounds of 50 ms, about ten seconds, stopping early once the adapter reaches
		// count.
		for (int i = 0; i < 200 && list.getAdapter().getCount() < count; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A further wait after the count is reached lets late rows land, so a load that adds
		// duplicates pushes the count past count and fails the exact check below.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(count, list.getAdapter().getCount());
		return list;
	}

	private static List<String> shownTimes(ListView list) {
		List<String> times = new ArrayList<String>();
		for (int p = 0; p < list.getAdapter().getCount(); p++) {
			// A null convertView makes the adapter inflate a fresh row for every position, whether
			// or not it is on screen.
			View row = list.getAdapter().getView(p, null, list);
			times.add(((TextView) row.findViewById(R.id.news_itme_time)).getText().toString());
		}
		return times;
	}

	/**
	 * Counts server items whose news_type equals any given area; with items of areas A, B, A, C,
	 * seeded("A", "B") gives 3, and an area passed twice counts its items twice.
	 */
	private static int seeded(String... areas) {
		int n = 0;
		for (Map<String, String> item : SzgaServer.news) {
			for (String area : areas) {
				if (area.equals(item.get("news_type"))) n++;
			}
		}
		return n;
	}

	private static void publish(String time, String area) {
		// Copying the first item keeps every other field filled with real server values; this
		// needs at least one item in SzgaServer.news.
		Map<String, String> item = new LinkedHashMap<String, String>(SzgaServer.news.get(0));
		item.put("news_time", time);
		item.put("news_type", area);
		// Appended last, so the tests expect the published item at the end of the list.
		SzgaServer.news.add(item);
	}

	@Test
	public void chosenAreasAreFetchedListedAndKept() throws Exception {
		ActivityController<SettingChoiceAreaActivity> c = Robolectric.buildActivity(SettingChoiceAreaActivity.class).setup();
		ListView areas = (ListView) c.get().findViewById(R.id.lv_set_news_subscrided_choice);
		// The checks at the end expect exactly positions 1 and 2 checked after these two clicks.
		shadowOf(areas).performItemClick(0); // all off: 罗湖区 stays
		shadowOf(areas).performItemClick(2); // + 福田区
		// The settings screen is fully torn down before the news screen opens, so the choice has
		// to come from what was stored.
		c.pause().stop().destroy();

		ActivityController<NewActivity2> news = Robolectric.buildActivity(NewActivity2.class).setup();
		int expected = seeded("罗湖区", "福田区");
		// More than one matching item but fewer than all, so a screen that ignored the choice
		// would show too many rows.
		assertTrue(expected > 1 && expected < SzgaServer.news.size());
		ListView list = waitForRows(news.get(), expected);
		for (Object o : NewActivity2.newsItems) {
			// Each loaded item keeps its area in the field read by getUpdatedAt.
			String area = ((ProductDetail) o).getUpdatedAt();
			assertTrue(area, area.equals("罗湖区") || area.equals("福田区"));
		}
		View row = list.getAdapter().getView(0, null, list);
		// The first row must be visible, show the item's getUnit text on its first line and have a
		// frame taller than zero.
		assertEquals(View.VISIBLE, row.getVisibility());
		assertEquals(((ProductDetail) NewActivity2.newsItems.get(0)).getUnit(),
				((TextView) row.findViewById(R.id.news_item_line_one_txt)).getText().toString());
		assertTrue(row.findViewById(R.id.news_lin_item_frame).getLayoutParams().height > 0);


		// reopened, both areas come from the store
		news.pause().stop().destroy();
		// A second screen reaches the same count without the settings screen opening again.
		waitForRows(Robolectric.buildActivity(NewActivity2.class).setup().get(), expected);

		// the settings screen shows the same choice again
		SettingChoiceAreaActivity again = Robolectric.setupActivity(SettingChoiceAreaActivity.class);
		ListView shown = (ListView) again.findViewById(R.id.lv_set_news_subscrided_choice);
		// Each row is inflated fresh so its check box reflects the stored choice, not a recycled
		// view.
		boolean[] checked = new boolean[shown.getAdapter().getCount()];
		for (int p = 0; p < checked.length; p++) {
			checked[p] = ((CheckBox) shown.getAdapter().getView(p, null, shown)
					.findViewById(R.id.cb_setting_news_lv_subscribed_item)).isChecked();
		}
		// Needs at least four areas: positions 1 and 2 checked, 0 and 3 not.
		assertTrue(!checked[0] && checked[1] && checked[2] && !checked[3]);
	}

	@Test
	public void laterLoadsAddOnlyNewerNews() throws Exception {
		ActivityController<NewActivity2> c = Robolectric.buildActivity(NewActivity2.class).setup();
		// With no area chosen in this test every server item is expected.
		int all = SzgaServer.news.size();
		waitForRows(c.get(), all);
		c.pause().stop().destroy();

		// BootService's background fetch stores what is newer and tells the news screen
		publish("2099-01-01 08:00:00", "南山区");
		publish("2000-01-01 08:00:00", "南山区");
		// The poll runs on the test thread and must send the news broadcast as its first intent.
		NewsLoadTask.poll(app);
		Intent sent = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("android.intent.action.news", sent.getAction());

		c = Robolectric.buildActivity(NewActivity2.class).setup();
		// Exactly one row more: the newer item lands at index all and the older one is left out.
		ListView list = waitForRows(c.get(), all + 1);
		assertEquals("2099-01-01 08:00:00", shownTimes(list).get(all));

		// with the screen open, the broadcast shows the next one at once
		publish("2099-01-02 08:00:00", "南山区");
		// With the screen open, the poll's broadcast alone must bring the next item into the list.
		NewsLoadTask.poll(app);
		list = waitForRows(c.get(), all + 2);
		assertEquals("2099-01-02 08:00:00", shownTimes(list).get(all + 1));
		// The item published with the earlier time never reaches the list.
		assertTrue(!shownTimes(list).contains("2000-01-01 08:00:00"));
	}

	@Test
	public void lineOpensItsPageAndDeleteStaysDeleted() throws Exception {
		publish("2099-01-01 08:00:00", "南山区");
		// An empty fourth text line makes the adapter hide this last item's row.
		SzgaServer.news.get(SzgaServer.news.size() - 1).put("news_txt_four", "");
		ActivityController<NewActivity2> c = Robolectric.buildActivity(NewActivity2.class).setup();
		// Counted after publish, so all includes the item with the empty line at position all - 1.
		int all = SzgaServer.news.size();
		ListView list = waitForRows(c.get(), all);
		ProductDetail first = (ProductDetail) NewActivity2.newsItems.get(0);
		// a row hidden for an empty line shows again when recycled for a full item
		View hidden = list.getAdapter().getView(all - 1, null, list);
		assertEquals(View.GONE, hidden.getVisibility());
		// Passing the hidden row as convertView checks that the adapter resets visibility when a
		// row is reused.
		View row = list.getAdapter().getView(0, hidden, list);
		assertEquals(View.VISIBLE, row.getVisibility());

		// The third line opens WebActivity with a fixed title and the item's getColor value as the
		// uri.
		row.findViewById(R.id.news_lin_item_line_three).performClick();
		Intent page = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("警讯", page.getStringExtra("title"));
		assertEquals(first.getColor(), page.getStringExtra("uri"));
		// The page is read from the server at that uri and must contain the text shown on the
		// row's third line.
		String article = new String(SzgaServer.readAll(new java.net.URL(page.getStringExtra("uri")).openStream()), "UTF-8");
		assertTrue(article.contains(((TextView) row.findViewById(R.id.news_item_line_three_txt)).getText().toString()));

		// A long click on the first line opens the item dialog, whose delete button removes the
		// first item at once.
		row.findViewById(R.id.news_rl_item_line_one).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_news_item_dialog_delete).performClick();
		assertEquals(all - 1, list.getAdapter().getCount());
		// getOrigin holds the item's time, so the deleted item's time must no longer appear.
		assertTrue(!shownTimes(list).contains(first.getOrigin()));
		c.pause().stop().destroy();

		c = Robolectric.buildActivity(NewActivity2.class).setup();
		// A reopened screen shows one row fewer, so the delete was stored, not just removed from
		// the list.
		list = waitForRows(c.get(), all - 1);
		assertTrue(!shownTimes(list).contains(first.getOrigin()));
	}

	@Test
	public void officialLinksOpenTheirSites() throws Exception {
		NewActivity2 a = Robolectric.buildActivity(NewActivity2.class).setup().get();
		waitForRows(a, SzgaServer.news.size());
		// The link button opens an AlertDialog whose two entries each start ACTION_VIEW with a URL
		// from string resources.
		a.findViewById(R.id.btn_news_link).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getWindow().findViewById(R.id.ly_news_weibo).performClick();
		Intent weibo = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, weibo.getAction());
		assertEquals(Uri.parse(a.getString(R.string.btn_news_szsina_url)), weibo.getData());
		dialog.getWindow().findViewById(R.id.ly_news_police).performClick();
		assertEquals(Uri.parse(a.getString(R.string.btn_news_szpolice_url)), shadowOf(a).getNextStartedActivity().getData());
	}
}
