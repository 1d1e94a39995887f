package org.cyvito.custom.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressWebChromeClient extends WebChromeClient {
	final ProgressWebView webView;

	public ProgressWebChromeClient(ProgressWebView view) {
		this.webView = view;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// 100 means loading has finished.
		if (newProgress == 100) {
			webView.progressBar.setVisibility(View.GONE);
		} else {
			// A new load after a finished one makes the bar visible again.
			if (this.webView.progressBar.getVisibility() == View.GONE) {
				this.webView.progressBar.setVisibility(View.VISIBLE);
			}
			this.webView.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}
