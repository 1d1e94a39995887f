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

/**
 * Shows MemberInfo entries as message rows with three text fields.
 */
public final class BlackMsgAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List items;
	
	public BlackMsgAdapter(Context context, List list) {
		this.context =context;
		this.items = list;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(int arg0, View arg1, ViewGroup arg2) {	
		BlackMsgHolder localAlarmExperienceHolder = null;
		
		// Views are found once per inflated row and kept in its tag for reuse.
		if (arg1 == null) { 
			localAlarmExperienceHolder = new  BlackMsgHolder(this); 
			arg1 = this.inflater.inflate(R.layout.black_msg_list_item, null); 
			localAlarmExperienceHolder.numView = ((TextView) arg1 .findViewById(R.id.black_msg_num)); 
			localAlarmExperienceHolder.timeView = ((TextView) arg1 .findViewById(R.id.black_msg_time)); 
			localAlarmExperienceHolder.contentView = ((TextView) arg1 .findViewById(R.id.black_msg_content));  
			arg1.setTag(localAlarmExperienceHolder); 
		} else { 
			localAlarmExperienceHolder = (BlackMsgHolder) arg1.getTag(); 
		} 
		// numView shows getCardNo, timeView shows getMobile and contentView shows getNickname.
		// Every entry must be a MemberInfo.
		localAlarmExperienceHolder.numView.setText(((MemberInfo) items.get(arg0)).getCardNo());
		localAlarmExperienceHolder.timeView.setText(((MemberInfo) items.get(arg0)).getMobile());
		localAlarmExperienceHolder.contentView.setText(((MemberInfo) items.get(arg0)).getNickname());
		
		return arg1;
	}

}
