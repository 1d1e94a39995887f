/*
 * Shows ArticleInfo entries as file rows with an icon, a type label, a postfix, a size and a name.
 * A title of "dir" marks a folder, which hides postfix and size. Otherwise the category picks the
 * kind: "4" is a picture, "5" is media, anything else is "other". FileViewHolder is cached as the
 * row's tag so recycled rows skip the view lookups.
 */
package org.cyvito.adapter;

import android.content.Context;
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
 * 文件管理List的适配器
 * */
public final class FileListAdapter extends BaseAdapter{
	private LayoutInflater inflater;  
    private List items = null;  
    public FileListAdapter(Context context,List list){
    	this.inflater = LayoutInflater.from(context);
    	this.items=list;
    }
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		FileViewHolder viewHolder = null;  
        // A new row inflates the layout and caches its child views in the holder; a recycled row
        // reuses the holder from its tag.
        if (convertView == null) {  
        	viewHolder = new FileViewHolder(this);  
            convertView = inflater.inflate(R.layout.ealarm_fj_item, null);  
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.ealarmm_accessory_fic_icon);  
            viewHolder.nameLabel = (TextView) convertView.findViewById(R.id.ealarmm_accessory_name);
            viewHolder.typeLabel = (TextView) convertView.findViewById(R.id.ealarmm_accessory_file_type);
            viewHolder.postfixLabel = (TextView) convertView.findViewById(R.id.ealarmm_accessory_file_postfix);
            viewHolder.sizeLabel = (TextView) convertView.findViewById(R.id.ealarmm_accessory_file_size);
            convertView.setTag(viewHolder);  
        } else {  
            viewHolder = (FileViewHolder) convertView.getTag();  
        }
        
      	// Entries must be ArticleInfo objects with non-null title and category. The date fills the
      	// name label, remark fills the postfix and summary fills the size.
      	ArticleInfo fileinfo=(ArticleInfo) items.get(position);
        String name=fileinfo.getTitle();
        String desc=fileinfo.getDate();
        //这里是在处理文件夹
        if(name.equals("dir")){
        	// Folder rows hide postfix and size with GONE, so those labels take no space.
        	viewHolder.icon.setImageResource(R.drawable.accessory_folder);
        	viewHolder.typeLabel.setText(R.string.fj_folder);
        	viewHolder.postfixLabel.setVisibility(View.GONE);
        	viewHolder.sizeLabel.setVisibility(View.GONE);
        }else{
        	// Made visible again on every file row, because a recycled view may come from a folder
        	// row that hid them.
        	viewHolder.postfixLabel.setVisibility(View.VISIBLE);
        	viewHolder.sizeLabel.setVisibility(View.VISIBLE);
        	// Category "7", for example, falls through to the generic icon and the "other" label.
        	if(fileinfo.getCategory().equals("4")){
        		viewHolder.icon.setImageResource(R.drawable.accessory_picture);
            	viewHolder.typeLabel.setText(R.string.fj_pic);
        	}else if(fileinfo.getCategory().equals("5")){
        		viewHolder.icon.setImageResource(R.drawable.accessory_media);
            	viewHolder.typeLabel.setText(R.string.fj_media);
        	}else{
        		viewHolder.icon.setImageResource(R.drawable.ico_about);
        		viewHolder.typeLabel.setText(R.string.fj_other);
        		// INVISIBLE keeps the postfix's space in the layout, unlike GONE on folders; its
        		// text is still set below.
        		viewHolder.postfixLabel.setVisibility(View.INVISIBLE);
        	}
        	viewHolder.postfixLabel.setText(fileinfo.getRemark());
        	viewHolder.sizeLabel.setText(fileinfo.getSummary());
        }
        // Set for both folders and files, so every row shows the entry's date in the name slot.
        viewHolder.nameLabel.setText(desc);
        return convertView;
	}
}
