/*
 * Checks under Robolectric that each entry on the affairs, traffic, web and convenience screens
 * starts the expected activity with the expected extras. next pops the activity's next started
 * intent, so each click is followed by exactly one next call to keep intents paired with their
 * clicks. The affairs test also builds each second-level screen from the intent it captured, then
 * checks every list row against two matching string arrays of titles and uris.
 */
package org.britetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Affairs, traffic, web and convenience pages. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void eachAffairsEntryOpensItsPage() {
		AffairsContainerActivity a = Robolectric.setupActivity(AffairsContainerActivity.class);
		assertEquals("政务公开", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
		// Five entries that go straight to WebActivity; the title extra must equal the entry's own
		// text and the uri must start with the portal address.
		int[] web = { R.id.affairs_szjs, R.id.affairs_jqtb, R.id.affairs_jcgs, R.id.affairs_bmml, R.id.affairs_tsjy };
		for (int id : web) {
			a.findViewById(id).performClick();
			Intent i = next(a);
			assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
			assertTrue(i.getStringExtra("uri").startsWith("http://www.police-portal.example/"));
			assertEquals(((TextView) a.findViewById(id)).getText().toString(), i.getStringExtra("title"));
		}
		// Four menu entries, each paired at the same index with its title and uri arrays.
		int[] menus = { R.id.affairs_ffzn, R.id.affairs_jtgl, R.id.affairs_crj, R.id.affairs_rkgl };
		int[][] arrays = { { R.array.ffzn_titles, R.array.ffzn_uris }, { R.array.jtgl_titles, R.array.jtgl_uris },
				{ R.array.crj_titles, R.array.crj_uris }, { R.array.rkgl_titles, R.array.rkgl_uris } };
		for (int m = 0; m < menus.length; m++) {
			a.findViewById(menus[m]).performClick();
			Intent i = next(a);
			assertEquals(AffairsSecondActivity.class.getName(), i.getComponent().getClassName());
			// The tag extra is the menu index plus one: the first menu sends 1, the fourth sends
			// 4.
			assertEquals(m + 1, i.getIntExtra("tag", 0));
			// The second screen is built from the captured intent, so it sees the same tag and
			// title.
			AffairsSecondActivity second = Robolectric.buildActivity(AffairsSecondActivity.class, i).setup().get();
			// Idling lets work the second screen posted fill its list before it is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(((TextView) a.findViewById(menus[m])).getText().toString(),
					((TextView) second.findViewById(R.id.title_text)).getText().toString());
			// The list is the first child the second screen put into its container.
			ListView list = (ListView) ((ViewGroup) second.findViewById(R.id.affairs_second_container)).getChildAt(0);
			String[] titles = a.getResources().getStringArray(arrays[m][0]);
			String[] uris = a.getResources().getStringArray(arrays[m][1]);
			// Row p must open titles[p] with uris[p], so each pair of arrays has to line up one to
			// one.
			assertEquals(titles.length, list.getCount());
			for (int p = 0; p < titles.length; p++) {
				shadowOf(list).performItemClick(p);
				Intent page = next(second);
				assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
				assertEquals(titles[p], page.getStringExtra("title"));
				assertEquals(uris[p], page.getStringExtra("uri"));
			}
		}
		// The back control finishes the screen instead of starting another.
		a.findViewById(R.id.title_back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void eachTrafficEntryOpensItsPage() {
		TrafficInfoActivity a = Robolectric.setupActivity(TrafficInfoActivity.class);
		ListView list = (ListView) a.findViewById(R.id.lv_titles);
		String[] titles = a.getResources().getStringArray(R.array.traffic_titles);
		String[] uris = a.getResources().getStringArray(R.array.traffic_uris);
		assertEquals(titles.length, list.getCount());
		for (int p = 0; p < titles.length; p++) {
			// A null convertView inflates the row, and the click is performed on the row view
			// itself.
			View row = list.getAdapter().getView(p, null, list);
			assertEquals(titles[p], ((TextView) row.findViewById(R.id.traffic_item_title)).getText().toString());
			row.performClick();
			Intent page = next(a);
			assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
			assertEquals(titles[p], page.getStringExtra("title"));
			assertEquals(uris[p], page.getStringExtra("uri"));
		}
		a.findViewById(R.id.jtgl_back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void webPageShowsTitleAndUriAndBackGoesBackInHistory() {
		Intent i = new Intent().putExtra("title", "警讯").putExtra("uri", "http://127.0.0.1/a.html");
		WebActivity a = Robolectric.buildActivity(WebActivity.class, i).setup().get();
		WebView web = (WebView) a.findViewById(R.id.web_webview);
		assertEquals("警讯", ((TextView) a.findViewById(R.id.web_title)).getText().toString());
		assertEquals("http://127.0.0.1/a.html", shadowOf(web).getLastLoadedUrl());
		// With two entries in the history, back must step the WebView back once instead of
		// finishing the screen.
		shadowOf(web).pushEntryToHistory("http://127.0.0.1/a.html");
		shadowOf(web).pushEntryToHistory("http://127.0.0.1/b.html");
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		// The title bar back button finishes the screen regardless of history.
		a.findViewById(R.id.web_back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void conveniencePageShowsTheAssetPage() throws Exception {
		ConvenienceActivity a = Robolectric.setupActivity(ConvenienceActivity.class);
		WebView web = (WebView) a.findViewById(R.id.wbView_convenience);
		assertEquals("file:///android_asset/web.html", shadowOf(web).getLastLoadedUrl());
		// open throws if web.html is not bundled, so this also proves the loaded asset exists.
		a.getAssets().open("web.html").close();
	}
}
