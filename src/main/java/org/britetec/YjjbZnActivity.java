/*
 * Picks one of two views from the "type" extra: exactly "2" shows the list and starts
 * PersonLoadTask, while any other value, or none, shows the web view. Every click handled here
 * finishes the activity, since the back button is the only view registered.
 */
package org.britetec;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.cyvito.adapter.ServiceItemAdapter;

/**
 * Type "1": the page at the "uri" extra in a web view. Type "2": the person list of R.xml.xs.
 */
public class YjjbZnActivity extends Activity implements View.OnClickListener {
	/**
	 * Static, so the list outlives this activity and is the same list for every instance that
	 * hands it to an adapter.
	 */
	static List items = new ArrayList();
	BaseAdapter adapter;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yjjb_zn);
		context = this;
		findViewById(R.id.yjjb_zn_back).setOnClickListener(this);
		if ("2".equals(getIntent().getStringExtra("type"))) {
			ListView listView = (ListView) findViewById(R.id.yjjb_zn_listview);
			listView.setVisibility(View.VISIBLE);
			adapter = new ServiceItemAdapter(this, items);
			listView.setAdapter(adapter);
			new PersonLoadTask(this).execute();
		} else {
			WebView webView = (WebView) findViewById(R.id.yjjb_zn_webview);
			webView.setVisibility(View.VISIBLE);
			// With a WebViewClient set, followed links load inside this view instead of opening an
			// outside browser.
			webView.setWebViewClient(new WebViewClient());
			webView.loadUrl(getIntent().getStringExtra("uri"));
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
