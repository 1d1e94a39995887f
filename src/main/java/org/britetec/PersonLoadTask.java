/*
 * Loads the person list from a bundled XML resource on a background thread and publishes it to the
 * activity's list. onPreExecute shows a progress dialog. doInBackground parses every "person"
 * element into a ContactProfile. onPostExecute closes the dialog, replaces the static items list
 * and tells the adapter to redraw.
 */
package org.britetec;

import android.app.ProgressDialog;
import android.content.res.XmlResourceParser;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.cyvito.model.ContactProfile;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

final class PersonLoadTask extends
		AsyncTask {

	final YjjbZnActivity activity;
	private ProgressDialog progressDialog;

	PersonLoadTask(YjjbZnActivity znActivity) {
		activity = znActivity;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		// 返回数据集合
		return this.loadPersons();
	}

	/**
	 * 从 XML 资源读取人员列表
	 */
	private List<ContactProfile> loadPersons() {
		final List<ContactProfile> result = new ArrayList<ContactProfile>();
		final XmlResourceParser xmlResourceParser = activity.getResources()
				.getXml(R.xml.xs);

		XmlPullParser parser = xmlResourceParser;
		try {
			// Walks the pull-parser events one by one until the end of the document, acting only
			// on start tags.
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				ContactProfile item;
				if (parser.getEventType() == XmlPullParser.START_TAG) {
					// 节点名称
					if (parser.getName().equals("person")) {
						item = new ContactProfile();
						// 属性
						item.setName(parser.getAttributeValue(0));
						item.setPhone(parser.getAttributeValue(1));
						item.setAddress(parser.getAttributeValue(2));
						item.setGender(parser.getAttributeValue(3));
						item.setNation(parser.getAttributeValue(4));
						item.setIdCard(parser.getAttributeValue(5));
						// 加入返回数据集
						result.add(item);
					}
				} else if (parser.getEventType() == XmlPullParser.END_TAG) {

				} else if (parser.getEventType() == XmlPullParser.TEXT) {

				}
				parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The resource parser is closed on every path, including after an error.
			xmlResourceParser.close();
		}
		return result;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		final List<ContactProfile> profiles = (List<ContactProfile>) result;
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		// items is static, so clearing and refilling it replaces the list seen by every user of
		// YjjbZnActivity before the adapter refresh.
		YjjbZnActivity.items.clear();
		YjjbZnActivity.items.addAll(profiles);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = new ProgressDialog(activity.context);
		progressDialog.setTitle(activity.getResources().getString(
				R.string.hint));
		progressDialog.setMessage(activity.getResources().getString(
				R.string.search_hint));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}
}
