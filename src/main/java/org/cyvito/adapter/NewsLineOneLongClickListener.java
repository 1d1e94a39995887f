/*
 * On a long press, points the adapter's shared delete button at this row's position and shows the
 * shared dialog; returning false reports the long click as not consumed.
 */
package org.cyvito.adapter;

import android.view.View;

final class NewsLineOneLongClickListener implements View.OnLongClickListener {
	final NewsAdapter owner;
	private final int position;

	NewsLineOneLongClickListener(NewsAdapter owner,int position) {
		this.owner=owner;
		this.position = position;
	}

	@Override
	public final boolean onLongClick(View v) {
		owner.deleteButton.setOnClickListener(new DeleteItemListener(owner,position));
		owner.dialog.show();
		return false;
	}

}
