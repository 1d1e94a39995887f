/*
 * Web view client for ProgressWebView that aborts any load hitting an SSL error and keeps link
 * navigation inside the same view.
 */
package org.cyvito.custom.view;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ProgressWebViewClient extends WebViewClient {
	final ProgressWebView webView;

	public ProgressWebViewClient(ProgressWebView view) {
		this.webView = view;
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancelling stops the load that hit the SSL error instead of letting it proceed.
		handler.cancel();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loads the URL in this view and returns true, so the link is not handed to another app.
		view.loadUrl(url);
		return true;
	}
}
