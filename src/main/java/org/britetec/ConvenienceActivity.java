/*
 * Shows a web page bundled in the app's assets in a WebView. JavaScript is enabled, zoom is turned
 * off, and passwords and form data are not saved.
 */
package org.britetec;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ConvenienceActivity extends Activity {

	private WebView webView;
	private String url = "file:///android_asset/web.html";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.convenience);
		// 显示assets目录下的本地网页
		webView = (WebView) findViewById(R.id.wbView_convenience);
		WebSettings webSettings = webView.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		// 支持JavaScript脚本语言
		webSettings.setJavaScriptEnabled(true);
		// 关闭缩放
		webSettings.setSupportZoom(false);
		// A default WebChromeClient handles the page's JavaScript UI callbacks, such as alert
		// dialogs.
		webView.setWebChromeClient(new WebChromeClient());
		// UTF-8 is used for any page that does not declare its own character set.
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		// 加载本地的网页
		webView.loadUrl(url);

	}
}
