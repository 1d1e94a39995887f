package org.cyvito.adapter;

import android.content.Intent;
import android.view.View;

import org.britetec.WebActivity;
import org.cyvito.model.ProductDetail;

/**
 * Opens line four's material address in WebActivity with a fixed title.
 */
final class LineFourClickListener implements View.OnClickListener {

	private final int position;
	final WebNewsAdapter owner;

	LineFourClickListener(WebNewsAdapter nAdp, int p) {
		this.owner = nAdp;
		position = p;
	}

	@Override
	public final void onClick(View v) {

			String url = ((ProductDetail) owner.items.get(position)).getMaterial();
			if (!url.startsWith("http://")&& !url.startsWith("https://"))
				url = "http://" + url;
			Intent uriIntent = new Intent(owner.context, WebActivity.class);
			uriIntent.putExtra("title", "警讯");
			uriIntent.putExtra("uri", url);

			owner.context.startActivity(uriIntent);

	}

}
