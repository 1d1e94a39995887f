package org.cyvito.adapter;

import android.content.Intent;
import android.view.View;

import org.britetec.WebActivity;
import org.cyvito.model.ProductDetail;

/**
 * Opens line three's color address in WebActivity with a fixed title.
 */
final class LineThreeClickListener implements View.OnClickListener {

	private final int position;
	final WebNewsAdapter owner;

	LineThreeClickListener(WebNewsAdapter nAdp, int p) {
		this.owner = nAdp;
		position = p;
	}

	@Override
	public final void onClick(View v) {

			String url = ((ProductDetail) owner.items.get(position)).getColor();
			if (!url.startsWith("http://") && !url.startsWith("https://"))
				url = "http://" + url;
			Intent uriIntent = new Intent(owner.context, WebActivity.class);
			uriIntent.putExtra("title", "警讯");
			uriIntent.putExtra("uri", url);

			owner.context.startActivity(uriIntent);

	}

}
