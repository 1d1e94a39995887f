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

/**
 * Shows UserInfo entries as call-log rows with phone, duration and count.
 */
public final class BlackCallLogAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List items;
	
	public BlackCallLogAdapter(Context context,List paramArrayList) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = paramArrayList;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int paramInt) {
		return items.get(paramInt);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		
		BlackCallLogHolder localAlarmExperienceHolder = null;
		// Views are looked up once per inflated row and reused through its tag.
		if (paramView == null) { 
			localAlarmExperienceHolder = new  BlackCallLogHolder(this); 
			paramView = this.inflater.inflate(R.layout.black_call_list_item, null); 
			localAlarmExperienceHolder.imageView = ((ImageView) paramView .findViewById(R.id.black_call_log_img)); 
			localAlarmExperienceHolder.numberView = ((TextView) paramView .findViewById(R.id.black_call_log_tv_number)); 
			localAlarmExperienceHolder.timeView = ((TextView) paramView .findViewById(R.id.black_call_log_tv_time)); 
			localAlarmExperienceHolder.countView = ((TextView) paramView .findViewById(R.id.black_call_log_tv_count));  
			paramView.setTag(localAlarmExperienceHolder);
			
		} else { 
			localAlarmExperienceHolder = (BlackCallLogHolder) paramView.getTag(); 
		} 
		
		// Numbers arrive as text. getEmail is parsed as the count and getNickname as a long
		// duration. Null or non-numeric text throws NumberFormatException and fails the row.
		int i =Integer.parseInt(((UserInfo) items.get(paramInt)).getEmail());
		long l  =Long.parseLong(((UserInfo) items.get(paramInt)).getNickname());
		localAlarmExperienceHolder.numberView.setText(((UserInfo) items.get(paramInt)).getPhone());
		
		// init is called on every bind, before formatDuration and formatCount use it.
		TimeFormatUtils.init(context);
		localAlarmExperienceHolder.timeView.setText(TimeFormatUtils.formatDuration(l));
		localAlarmExperienceHolder.countView.setText(TimeFormatUtils.formatCount(i));
		
		return paramView;
	}
	
}
