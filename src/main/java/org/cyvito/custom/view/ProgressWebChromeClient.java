package org.cyvito.custom.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressWebChromeClient extends WebChromeClient {
	final ProgressWebView webView;

	public ProgressWebChromeClient(ProgressWebView view) {
		this.webView = view;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// 100 means loading has finished. 8 is View.GONE.
		if (newProgress == 100) {
			webView.progressBar.setVisibility(8);
		} else {
			// A new load after a finished one makes the bar visible again. 0 is View.VISIBLE.
			if (this.webView.progressBar.getVisibility() == 8) {
				this.webView.progressBar.setVisibility(0);
			}
			this.webView.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}
