/*
 * Confirms removal of the attachment at the activity's selected index, then refreshes the
 * attachment grid.
 */
package org.britetec;

import android.view.View;

import org.cyvito.model.ImageItem;

final class ConfirmDeleteClickListener implements View.OnClickListener {
	ConfirmDeleteClickListener(YjjbJbActivity yjjbJbActivity) {
		activity = yjjbJbActivity;
	}

	public final void onClick(View v) {
		activity.deleteConfirmDialog.dismiss();
		activity.attachments.remove(activity.selectedIndex);
		// If the new last entry is not the "addimg" placeholder, the add-image tile is appended so
		// the grid keeps its add button at the end.
		if (!"addimg".equals(((ImageItem) activity.attachments
				.get(activity.attachments.size() - 1)).getTitle()))
			activity.attachments.add(activity.addImageItem);
		activity.attachmentAdapter.notifyDataSetChanged();
	}

	final YjjbJbActivity activity;
}
