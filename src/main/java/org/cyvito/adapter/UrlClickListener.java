package org.cyvito.adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import org.cyvito.model.ProductDetail;

final class UrlClickListener implements View.OnClickListener {

	private final int position;
	final NewsAdapter owner;

	UrlClickListener(NewsAdapter nAdp, int p) {
		this.owner = nAdp;
		position = p;
	}

	@Override
	public final void onClick(View v) {

		// The value must be non-null, or startsWith throws.
		String url = ((ProductDetail) owner.items.get(position)).getColor();
		Log.d(owner.TAG, "position=" + position + "   postionUrl =" + owner.position + " title "
				+ owner.currentItem.getBarcode() + "url" + url);
		if (!url.startsWith("http://") && !url.startsWith("https://"))
			url = "http://" + url;
		Intent uriIntent = new Intent(Intent.ACTION_VIEW);
		uriIntent.setData(Uri.parse(url));

		owner.context.startActivity(uriIntent);
	}

}
