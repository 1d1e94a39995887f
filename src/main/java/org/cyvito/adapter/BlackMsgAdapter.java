/*
 * Lists MemberInfo entries as three-text rows and caches the views in a BlackMsgHolder tag, so
 * recycled rows skip the lookups.
 */
package org.cyvito.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.britetec.R;
import org.cyvito.model.MemberInfo;

public final class BlackMsgAdapter extends BaseAdapter {
	/**
	 * Used only to create the inflater.
	 */
	private Context context;
	private LayoutInflater inflater;
	private List items;
	
	public BlackMsgAdapter(Context context, List list) {
		this.context =context;
		// Kept by reference and read live by getCount and getView, so the list must not shrink
		// between a count and the binds that follow.
		this.items = list;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {	
		BlackMsgHolder holder = null;
		
		if (convertView == null) { 
			holder = new  BlackMsgHolder(this); 
			convertView = this.inflater.inflate(R.layout.black_msg_list_item, null); 
			holder.numView = ((TextView) convertView .findViewById(R.id.black_msg_num)); 
			holder.timeView = ((TextView) convertView .findViewById(R.id.black_msg_time)); 
			holder.contentView = ((TextView) convertView .findViewById(R.id.black_msg_content));  
			convertView.setTag(holder); 
		} else { 
			holder = (BlackMsgHolder) convertView.getTag(); 
		} 
		// The card number fills the number view, mobile fills the time view, and nickname fills
		// the content view.
		holder.numView.setText(((MemberInfo) items.get(position)).getCardNo());
		holder.timeView.setText(((MemberInfo) items.get(position)).getMobile());
		holder.contentView.setText(((MemberInfo) items.get(position)).getNickname());
		
		return convertView;
	}

}
