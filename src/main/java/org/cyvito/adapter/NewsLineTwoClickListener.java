package org.cyvito.adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import org.cyvito.model.ProductDetail;

/**
 * Opens the clicked item's model field as a web link. That field must be non-null.
 */
final class NewsLineTwoClickListener implements View.OnClickListener {
	final NewsAdapter owner;
	private final int position;

	NewsLineTwoClickListener(NewsAdapter owner,int position) {
		this.owner=owner;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		String newpath = ((ProductDetail)owner.items.get(position)).getModel();
		// owner.position is the row bound last, which can differ from this listener's position.
		Log.d(owner.TAG, "position=" + position + "   postionUrl =" + owner.position + " title " + owner.currentItem.getSpec() + "url" + newpath);
		if (!newpath.startsWith("http://") && !newpath.startsWith("https://")) {
			newpath = "http://" + newpath;
		}
		Intent it = new Intent(Intent.ACTION_VIEW,Uri.parse(newpath));
		//在指定activity中启动Intent
		owner.context.startActivity(it);
	}

}
