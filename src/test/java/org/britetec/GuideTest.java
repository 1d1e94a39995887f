/*
 * Walks the service guide. The index activity lists the types read from guide.db, a type row
 * starts the search activity with that type, and an entry row starts WebActivity with its title
 * and page address. The search activity has two modes, chosen by its intent. Given a type, it
 * hides the search bar and lists that type's entries. Opened from the search icon, it shows the
 * bar and lists nothing until a key is searched.
 */
package org.britetec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Service guide: types from the shipped guide.db, a type's entries, search by name. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

	/**
	 * Builds a fresh row view from the adapter, so the text can be read without the list being
	 * laid out; each row is a plain TextView.
	 */
	private static String rowText(ListView list, int p) {
		return ((TextView) list.getAdapter().getView(p, null, list)).getText().toString();
	}

	@Test
	public void indexListsTypesAndATypeOpensItsEntries() {
		BsznIndexActivity index = Robolectric.setupActivity(BsznIndexActivity.class);
		ListView types = (ListView) index.findViewById(R.id.lv_types);
		assertEquals(4, types.getCount());
		// The type is found by its text, so the test does not depend on the order of the types.
		int crj = -1;
		for (int p = 0; p < types.getCount(); p++) {
			if (rowText(types, p).equals("出入境")) crj = p;
		}
		// The click listener sits on the row view the adapter builds, so clicking that detached
		// view still starts the next activity.
		types.getAdapter().getView(crj, null, types).performClick();
		Intent i = shadowOf(index).getNextStartedActivity();
		assertEquals(BsznSearchActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("出入境", i.getStringExtra("type"));

		// The captured intent is fed back in, so the search screen gets exactly the extras the
		// index sent.
		BsznSearchActivity search = Robolectric.buildActivity(BsznSearchActivity.class, i).setup().get();
		assertEquals(View.GONE, search.findViewById(R.id.ly_search).getVisibility());
		assertEquals("出入境", ((TextView) search.findViewById(R.id.txt_title)).getText().toString());
		ListView items = (ListView) search.findViewById(R.id.lv_items);
		assertEquals(2, items.getCount());
		assertEquals("普通护照申请", rowText(items, 0));
		items.getAdapter().getView(0, null, items).performClick();
		Intent page = shadowOf(search).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("普通护照申请", page.getStringExtra("title"));
		assertEquals("http://www.police-portal.example/wmh/BSZN/CRJ/hzsq.htm", page.getStringExtra("uri"));
	}

	@Test
	public void searchFindsEntriesByName() {
		BsznIndexActivity index = Robolectric.setupActivity(BsznIndexActivity.class);
		index.findViewById(R.id.img_search).performClick();
		Intent i = shadowOf(index).getNextStartedActivity();
		BsznSearchActivity search = Robolectric.buildActivity(BsznSearchActivity.class, i).setup().get();
		ListView items = (ListView) search.findViewById(R.id.lv_items);
		// Opened without a type, the screen shows the search bar and an empty list.
		assertEquals(View.VISIBLE, search.findViewById(R.id.ly_search).getVisibility());
		assertEquals(0, items.getCount());
		((EditText) search.findViewById(R.id.edt_key)).setText("登记");
		search.findViewById(R.id.btn_search).performClick();
		// The key is matched against entry names. The first key matches three entries; the second
		// matches only the single entry asserted below.
		assertEquals(3, items.getCount());
		((EditText) search.findViewById(R.id.edt_key)).setText("护照");
		search.findViewById(R.id.btn_search).performClick();
		assertEquals(1, items.getCount());
		assertEquals("普通护照申请", rowText(items, 0));
	}
}
