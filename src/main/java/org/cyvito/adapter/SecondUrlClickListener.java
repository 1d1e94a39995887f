package org.cyvito.adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import org.cyvito.model.ProductDetail;

/**
 * Same as the line three listener, but it opens the material field and logs the description.
 */
final class SecondUrlClickListener implements View.OnClickListener {

	private final int position;
	final NewsAdapter owner;

	SecondUrlClickListener(NewsAdapter nAdp, int p) {
		this.owner = nAdp;
		position = p;
	}

	@Override
	public final void onClick(View v) {

		// The value must be non-null, or startsWith throws.
		String url = ((ProductDetail) owner.items.get(position)).getMaterial();
		Log.d(owner.TAG, "position=" + position + "   postionUrl =" + owner.position + " title "
				+ owner.currentItem.getDescription() + "url" + url);
		if (!url.startsWith("http://") && !url.startsWith("https://"))
			url = "http://" + url;
		Intent uriIntent = new Intent(Intent.ACTION_VIEW);
		uriIntent.setData(Uri.parse(url));

		owner.context.startActivity(uriIntent);
	}

}
