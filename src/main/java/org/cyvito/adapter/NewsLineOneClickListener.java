/*
 * Opens the brand value of the item at the captured position as a web link through an ACTION_VIEW
 * intent started from the adapter's context. The item is looked up at click time, so it is
 * whatever sits at that index then.
 */
package org.cyvito.adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import org.cyvito.model.ProductDetail;

final class NewsLineOneClickListener implements View.OnClickListener {
	final NewsAdapter owner;
	private final int position;
	NewsLineOneClickListener(NewsAdapter owner,int position) {
		this.owner=owner;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		String newpath =((ProductDetail)owner.items.get(position)).getBrand();
		Log.d(owner.TAG, "position=" + position + "   postionUrl =" + owner.position + "  title " + owner.currentItem.getUnit() + "url" + newpath);
		//这里定义了一个action.view显示指定数据
		if (!newpath.startsWith("http://") && !newpath.startsWith("https://")) {
			newpath = "http://" + newpath;
		}
		Intent it = new Intent(Intent.ACTION_VIEW,Uri.parse(newpath));
		//在activity中启动Intent
		owner.context.startActivity(it);
	}

}
