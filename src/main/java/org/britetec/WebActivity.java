/*
 * Shows the page named by the "uri" intent extra in a ProgressWebView, under a title from the
 * "title" extra. The title-bar button closes the screen, while the hardware back key first steps
 * back through page history.
 */
package org.britetec;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.TextView;

import org.cyvito.custom.view.ProgressWebView;

public class WebActivity extends Activity implements View.OnClickListener{

	private TextView titleText;
	private Button backButton;
	private ProgressWebView webView;
	private String url;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.web_back:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web);
		
		titleText = (TextView) this.findViewById(R.id.web_title);
		backButton = (Button) this.findViewById(R.id.web_back);
		webView = (ProgressWebView) this.findViewById(R.id.web_webview);
		
		backButton.setOnClickListener(this);
		String title = "";
		// Each extra is read in its own try block. If the extras bundle is missing, the exception
		// is caught, leaving title "" and url null instead of crashing onCreate.
		try {
			title = getIntent().getExtras().getString("title"); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			url = getIntent().getExtras().getString("uri");
		} catch (Exception e) {
			e.printStackTrace();
		}
		titleText.setText(title);
		
		//打开页面
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);//可以使用javaScript等功能
		webSettings.setDefaultFontSize(18);//字体
		webSettings.setTextSize(WebSettings.TextSize.LARGER);//网页文字放大
		webSettings.setSupportZoom(false);      //设置是否支持变焦
		webSettings.setBuiltInZoomControls(true);// 设置提供放大缩小（zoom）控制
		webSettings.setDefaultTextEncodingName("utf-8");// 编码
		webView.loadUrl(url);
	}
	
	//重写返回事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key is consumed only while the view has history to go back to; otherwise default
		// handling closes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();// 返回前一个页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
