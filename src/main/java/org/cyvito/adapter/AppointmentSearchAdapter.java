/*
 * Lists CaseRecord entries as numbered rows that show the phone, the case number and a detail
 * button, and reuses inflated rows through an AppointmentHolder tag. The constructor also builds
 * tempList, a copy of the list led by one empty CaseRecord. getCount, getItem and getView all read
 * items.
 */
package org.cyvito.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.britetec.R;
import org.cyvito.model.CaseRecord;

public final class AppointmentSearchAdapter extends BaseAdapter {
	private static String TAG = "AppointmentSearchAdapter";
	private Context context;
	private Handler handler;
	private LayoutInflater inflater;
	/**
	 * Every getView call overwrites this, so it holds the record bound most recently.
	 */
	private CaseRecord currentItem;
	private List items;
	private List tempList;
	
	public AppointmentSearchAdapter(Context context, List list) { 
		this.context = context;
		// Holds the caller's list by reference, so later changes to that list show on the next
		// refresh.
		this.items = list;
		this.tempList = new ArrayList();
		this.tempList.add(new CaseRecord());
		this.tempList.addAll(list);
		this.handler = null;
		this.inflater = LayoutInflater.from(this.context);
		Log.d(TAG , "mList.size()="+items.size()+"tempList.size()="+tempList.size());
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		AppointmentHolder holder = null;
		if (convertView == null) { 
			convertView = this.inflater.inflate(R.layout.appointment_search_item2,
		    		                         null); 
			holder = new AppointmentHolder(this);
 
			holder.serialView =((TextView) convertView.findViewById(R.id.txt_appot_item_serial_num)); 
			
			holder.nameView =((TextView) convertView.findViewById(R.id.txt_appot_item_order_name)); 
			
			holder.typeView =((TextView) convertView.findViewById(R.id.txt_appot_item_order_type)); 
			
			holder.detailButton =((Button) convertView.findViewById(R.id.btn_appot_item_go_detail)); 
			convertView.setTag(holder);   
		}else{ 
			holder = (AppointmentHolder) convertView.getTag(); 
		}
		this.currentItem = (CaseRecord) this.items.get(position);   
		holder.nameView.setText(this.currentItem.getPhone());    
		holder.typeView.setText(this.currentItem.getCaseNo() +""); 
		 
		// Row numbers start at 1 and come out four digits wide. Position 0 gives "1", then "001",
		// then "0001"; position 9 gives "10", "010", then "0010". Five-digit numbers stay as they
		// are.
		String serial = ""+(1 + position);
		if (serial.length() == 1)
			serial = "00" + serial;
		if (serial.length() == 2)
			serial = "0" + serial;
		if (serial.length() == 3)
			serial = "0" + serial;
		holder.serialView.setText(serial); 
		return convertView;
	}
 
}
