/*
 * Lists call-log rows from UserInfo entries. Each item carries its phone number, a call count in
 * the email field and a duration in the nickname field. Both numbers are parsed for each row and
 * formatted through TimeFormatUtils.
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
import org.drariria.util.TimeFormatUtils;
import org.cyvito.model.UserInfo;

public final class BlackCallLogAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List items;
	
	public BlackCallLogAdapter(Context context,List list) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = list;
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
		
		BlackCallLogHolder holder = null;
		if (convertView == null) { 
			holder = new  BlackCallLogHolder(this); 
			convertView = this.inflater.inflate(R.layout.black_call_list_item, null); 
			// imageView is looked up but gets no image here, so it shows whatever the layout sets.
			holder.imageView = ((ImageView) convertView .findViewById(R.id.black_call_log_img)); 
			holder.numberView = ((TextView) convertView .findViewById(R.id.black_call_log_tv_number)); 
			holder.timeView = ((TextView) convertView .findViewById(R.id.black_call_log_tv_time)); 
			holder.countView = ((TextView) convertView .findViewById(R.id.black_call_log_tv_count));  
			convertView.setTag(holder);
			
		} else { 
			holder = (BlackCallLogHolder) convertView.getTag(); 
		} 
		
		// Email and nickname must hold decimal text. Anything else, or null, makes
		// Integer.parseInt or Long.parseLong throw, and the row fails to bind.
		int count =Integer.parseInt(((UserInfo) items.get(position)).getEmail());
		long duration  =Long.parseLong(((UserInfo) items.get(position)).getNickname());
		holder.numberView.setText(((UserInfo) items.get(position)).getPhone());
		
		TimeFormatUtils.init(context);
		holder.timeView.setText(TimeFormatUtils.formatDuration(duration));
		holder.countView.setText(TimeFormatUtils.formatCount(count));
		
		return convertView;
	}
	
}
