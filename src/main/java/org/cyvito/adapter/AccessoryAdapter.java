/*
 * Binds attachment rows in a list: getView reuses a tagged row view or inflates accessory_item and
 * caches its five child views in a holder, then fills it from the ArticleInfo at that position. A
 * title of "dir" shows a folder row; otherwise the subtitle code picks a picture, recording or
 * other icon and label. The icons list is read by index, so it must hold Bitmaps at indexes 0 to 3
 * in folder, picture, recording, other order.
 */
package org.cyvito.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.britetec.R;
import org.cyvito.model.ArticleInfo;

public final class AccessoryAdapter extends BaseAdapter {
	/**
	 * 附件列表使用的adapter
	 */
		private List items;
		/**
		 * Read by fixed index in getView: 0 for folders, 1 for subtitle "4", 2 for subtitle "5", 3
		 * for any other subtitle.
		 */
		private List icons;
		private LayoutInflater inflater;
		private int accessCount = 0;

		public AccessoryAdapter(Context context, List itemList, List iconList) {
			inflater = LayoutInflater.from(context);
			items = itemList;	//保存items和icons两个list
			icons = iconList;
		}

		@Override
		public final int getCount() {
			return items.size();
		}

		@Override
		public final Object getItem(int position) {

			return null;
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			accessCount++;
			
			ArticleViewHolder holder;
			// A view without a tag is treated as fresh and inflated again, so only views this
			// method built are recycled.
			if(convertView != null && convertView.getTag() != null) {
				holder = (ArticleViewHolder) convertView.getTag();
			} else {
			holder = new ArticleViewHolder(this);
				convertView = inflater.inflate(R.layout.accessory_item, null); //设置item布局
				holder.thumbnail = (ImageView) convertView.findViewById(R.id.accessory_img);
				holder.titleText = (TextView) convertView.findViewById(R.id.accessory_type_1);
				holder.subtitleText = (TextView) convertView.findViewById(R.id.accessory_type_2);
				holder.footerText = (TextView) convertView.findViewById(R.id.accessory_name);
				holder.detailText = (TextView) convertView.findViewById(R.id.accessory_size);
				convertView.setTag(holder);
			}
			
			//初始化item对应相应位置相应数据
			ArticleInfo appendix = (ArticleInfo) items.get(position);
			String name = appendix.getTitle();
			String date = appendix.getDate();
			if (name.equals("dir")) {	//作为文件夹
				holder.thumbnail.setImageBitmap((Bitmap) icons.get(0));
				holder.titleText.setText(R.string.fj_folder);
				
				holder.subtitleText.setVisibility(View.GONE);
				holder.detailText.setVisibility(View.GONE);
			} else {
				// 作为文件内容并改变相应背景图与类型显示
				holder.subtitleText.setVisibility(View.VISIBLE);
				// Restored together with the subtitle because a recycled folder row left both
				// views GONE.
				holder.detailText.setVisibility(View.VISIBLE);
				if (((appendix.getSubtitle()).equals("4"))) {	//图片
					holder.thumbnail.setImageBitmap((Bitmap) icons.get(1));
					holder.titleText.setText(R.string.fj_pic);
				} else if (((appendix.getSubtitle()).equals("5"))) {	//录音
					holder.thumbnail.setImageBitmap((Bitmap) icons.get(2));
					holder.titleText.setText(R.string.fj_media);
				} else {	//其它
					holder.thumbnail.setImageBitmap((Bitmap) icons.get(3));
					holder.titleText.setText(R.string.fj_other);
					// INVISIBLE rather than GONE keeps the subtitle's space in the layout while
					// hiding its text.
					holder.subtitleText.setVisibility(View.INVISIBLE);
				}
				holder.subtitleText.setText(appendix.getRemark());
				holder.detailText.setText(appendix.getSummary());
			}
			// Set for folders and files alike, so every bound row replaces any date left over from
			// recycling.
			holder.footerText.setText(date);
			return convertView;
		}
	
	
}
