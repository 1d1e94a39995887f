/*
 * Runs when the shared delete dialog's button is pressed: removes the item at the captured
 * position from WebNewsAdapter's list, deletes its stored record by that item's origin value,
 * refreshes the list, then dismisses the dialog.
 */
package org.cyvito.adapter;

import android.util.Log;
import android.view.View;

import org.cyvito.model.ProductDetail;

final class DeleteDialogListener implements View.OnClickListener {
	int position;
	final WebNewsAdapter owner;

	public DeleteDialogListener(WebNewsAdapter nAdp, int p) {
		this.owner = nAdp;
		position = p;

	}

	@Override
	public final void onClick(View v) {
		Log.d(owner.logTag, "DeleteItemListener  delP=" + position);
		// 删除存储中的记录
		owner.store.deleteByTime(((ProductDetail) owner.items.remove(position)).getOrigin());

		owner.notifyDataSetChanged();
		owner.dialog.dismiss();
	}

}
