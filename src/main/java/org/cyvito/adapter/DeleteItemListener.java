/*
 * Deletes one NewsAdapter row when the shared dialog's delete button is pressed, then refreshes
 * the list and closes the dialog.
 */
package org.cyvito.adapter;

import android.util.Log;
import android.view.View;

import org.cyvito.model.ProductDetail;

final class DeleteItemListener implements View.OnClickListener {
	int position;
	final NewsAdapter owner;

	public DeleteItemListener(NewsAdapter nAdp, int p) {
		owner = nAdp;
		position = p;

	}

	@Override
	public final void onClick(View v) {
		Log.d(owner.TAG, "DeleteItemListener  delP=" + position);
		// remove returns the item, whose origin value keys the stored-record delete; the position
		// must still be inside the list.
		ProductDetail removed = (ProductDetail) owner.items.remove(position);
		owner.newsDao.deleteByTime(removed.getOrigin());
		owner.notifyDataSetChanged();
		owner.dialog.dismiss();
	}

}
