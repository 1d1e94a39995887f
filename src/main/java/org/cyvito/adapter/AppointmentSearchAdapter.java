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

/**
 * Lists CaseRecord items, one row each, with a zero-padded serial number, the phone and the case
 * number.
 */
public final class AppointmentSearchAdapter extends BaseAdapter {
	private static String TAG = "AppointmentSearchAdapter";
	private Context context;
	private Handler handler;
	private LayoutInflater inflater;
	private CaseRecord currentItem;
	private List items;
	private List tempList;
	
	public AppointmentSearchAdapter(Context paramActivity, List paramArrayList) { 
		this.context = paramActivity;
		this.items = paramArrayList;
		// tempList holds a blank CaseRecord followed by every item, so its size is items.size() +
		// 1. getCount and getView read items, not tempList.
		this.tempList = new ArrayList();
		this.tempList.add(new CaseRecord());
		this.tempList.addAll(paramArrayList);
		this.handler = null;
		this.inflater = LayoutInflater.from(this.context);
		Log.d(TAG , "mList.size()="+items.size()+"tempList.size()="+tempList.size());
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {

		AppointmentHolder localAppointmentHolder = null;
		if (paramView == null) { 
			paramView = this.inflater.inflate(R.layout.appointment_search_item2,
		    		                         null); 
			localAppointmentHolder = new AppointmentHolder(this);
 
			localAppointmentHolder.serialView =((TextView) paramView.findViewById(R.id.txt_appot_item_serial_num)); 
			
			localAppointmentHolder.nameView =((TextView) paramView.findViewById(R.id.txt_appot_item_order_name)); 
			
			localAppointmentHolder.typeView =((TextView) paramView.findViewById(R.id.txt_appot_item_order_type)); 
			
			localAppointmentHolder.detailButton =((Button) paramView.findViewById(R.id.btn_appot_item_go_detail)); 
			paramView.setTag(localAppointmentHolder);   
		}else{ 
			localAppointmentHolder = (AppointmentHolder) paramView.getTag(); 
		}
		// currentItem is overwritten on every bind, so it refers only to the row bound last.
		this.currentItem = (CaseRecord) this.items.get(paramInt);   
		localAppointmentHolder.nameView.setText(this.currentItem.getPhone());    
		// Concatenating "" turns the value into a String, so setText cannot take it as a resource
		// id.
		localAppointmentHolder.typeView.setText(this.currentItem.getCaseNo() +""); 
		 
		// Pads to at least four digits, one step feeding the next: position 0 gives "1", then
		// "001", then "0001". Position 41 gives "0042", and 1000 or more stays unpadded.
		String str = ""+(1 + paramInt);
		if (str.length() == 1)
			str = "00" + str;
		if (str.length() == 2)
			str = "0" + str;
		if (str.length() == 3)
			str = "0" + str;
		localAppointmentHolder.serialView.setText(str); 
		return paramView;
	}
 
}
