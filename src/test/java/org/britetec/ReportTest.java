package org.britetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

	interface Condition { boolean met(); }

	/** Runs the main looper until the condition holds (background tasks post back to it). */
	static void waitUntil(Condition c) throws InterruptedException {
		for (int i = 0; i < 500 && !c.met(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", c.met());
	}

	@Test
	public void personListShowsThePeopleOfTheBundledFile() throws Exception {
		Intent intent = new Intent().putExtra("type", "2").putExtra("uri", "0");
		YjjbZnActivity activity = Robolectric.buildActivity(YjjbZnActivity.class, intent).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.yjjb_zn_listview);
		waitUntil(new Condition() { public boolean met() { return list.getAdapter().getCount() == 3; } });
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("王秀英", ((TextView) row.findViewById(R.id.yjjb_zn_xs_list_item_name)).getText().toString());
		assertEquals("南山区科技园", ((TextView) row.findViewById(R.id.yjjb_zn_xs_list_item_num)).getText().toString());
		assertEquals("440305198812120045", ((TextView) row.findViewById(R.id.yjjb_zn_xs_list_item_type)).getText().toString());
	}

	@Test
	public void guidePageLoadsItsAddress() {
		String uri = "http://127.0.0.1:38888/CrimeReports/Guide.aspx";
		Intent intent = new Intent().putExtra("type", "1").putExtra("uri", uri);
		YjjbZnActivity activity = Robolectric.buildActivity(YjjbZnActivity.class, intent).setup().get();
		WebView web = (WebView) activity.findViewById(R.id.yjjb_zn_webview);
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(uri, shadowOf(web).getLastLoadedUrl());
	}
}
