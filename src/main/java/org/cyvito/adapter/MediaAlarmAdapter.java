/*
 * Lists media attachments as ArticleInfo rows, each showing a thumbnail taken from a parallel
 * bitmap list at the same index, a time, a type label and a selected or unselected icon. getView
 * inflates media_alarm_item only when no recycled view is given, keeps its children in a
 * MediaAlarmViewHolder stored as the view's tag, and attaches a MediaItemClickListener to each
 * thumbnail that opens the attachment.
 */
package org.cyvito.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.britetec.R;
import org.cyvito.model.ArticleInfo;

/**
 * (附件管理模板)
 */
public final class MediaAlarmAdapter extends BaseAdapter {
	/**
	 * Package-visible so MediaItemClickListener can start activities and show toasts through it.
	 */
	Context context;
	private LayoutInflater inflater;
	/**
	 * Reassigned on every getView, so it only refers to the row being bound during that call.
	 */
	private MediaAlarmViewHolder holder;
	private List items; // 总数据的列表
	/**
	 * Bitmaps indexed like items; there must be an entry for every position shown.
	 */
	private List thumbnails;
	private ArticleInfo currentItem;

	public MediaAlarmAdapter(Context context, List items, List thumbnails) {
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.thumbnails = thumbnails;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {

		Log.d("MediaAlarmAdapter", "position = " + position);
		if (position >= items.size()) {
			return null;
		}

		currentItem = (ArticleInfo) items.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.media_alarm_item, null);
			holder = new MediaAlarmViewHolder(this);
			holder.typeText = (TextView) convertView.findViewById(R.id.media_alarm_type);
			holder.timeText = (TextView) convertView.findViewById(R.id.media_alarm_time);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.media_alarm_img);
			holder.checkedIcon = (ImageView) convertView.findViewById(R.id.media_alarm_checked);
			convertView.setTag(holder); // 将包含上述各控件实例的holder对象放到该项view里

		} else {
			holder = (MediaAlarmViewHolder) convertView.getTag();
		}

		// Subtitle carries the numeric type code, code the time text, and author the checked flag
		// as the text "true" or anything else.
		String type = currentItem.getSubtitle();
		String time = currentItem.getCode();
		String checked = currentItem.getAuthor();

		holder.timeText.setText(time);
		holder.thumbnail.setImageBitmap((Bitmap) thumbnails.get(position));

		// parseInt throws on a non-numeric code; codes outside 1 to 6 leave the label untouched,
		// so a recycled row keeps its previous type.
		switch (Integer.parseInt(type)) {
			case 1:
				holder.typeText.setText(R.string.fj_photo);
				break;
			case 2:
				holder.typeText.setText(R.string.video);
				break;
			case 3:
				holder.typeText.setText(R.string.record);
				break;
			case 4:
			case 5:
			case 6:
				holder.typeText.setText(R.string.alarm_fj);
				break;

		}

		// Any value other than exactly "true" shows the not-selected icon; a null flag would throw
		// here.
		if (checked.equals("true")) {
			(((ImageView) convertView.findViewById(R.id.media_alarm_checked)))
					.setImageResource(R.drawable.media_selected);
		} else {
			(((ImageView) convertView.findViewById(R.id.media_alarm_checked)))
					.setImageResource(R.drawable.media_notselected2);
		}

		// A new listener per bind captures this row's item and index, so a tap acts on the data
		// shown now.
		holder.thumbnail.setOnClickListener(new MediaItemClickListener(this, currentItem, position));

		return convertView;
	}

}
