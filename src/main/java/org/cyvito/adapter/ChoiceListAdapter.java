/*
 * Shows a list of Map rows, each with a title and a radio button whose checked state comes from
 * the row's "selected" value. A click on a radio goes to a PositionClickListener built with this
 * adapter and the row position. The handler is kept so that listener can reach it.
 */
package org.cyvito.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.britetec.R;

/**
 * 反馈选择情况的adapter
 *
 */
public final class ChoiceListAdapter extends BaseAdapter{
	private Context context;  
    private LayoutInflater inflater;  
    private List items = null; 
    //这里是设置向外暴露一个接口
    Handler handler;
    /**
     * items is stored by reference and must be non-null; changes to it appear on the next refresh.
     */
    public ChoiceListAdapter(Context context,List items,Handler h){
    	this.context=context;
    	this.items=items;
    	this.handler=h;
    	this.inflater=LayoutInflater.from(this.context);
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
		ViewHolder viewHolder = null;
		//这里一定要校验一下，要不然的话，轻易可能会出现崩溃的情况
		if(items.size()<=position)return null;
		Map viewEntity=(Map)items.get(position);
		if(convertView == null){
			convertView=inflater.inflate(R.layout.feedback_fun_list_item, null);
			viewHolder=new ViewHolder(this);
			viewHolder.text=(TextView)convertView.findViewById(R.id.feedback_fun_list_item_text);
			viewHolder.radio=(RadioButton)convertView.findViewById(R.id.feedback_fun_list_item_radio);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		// Rebuilt on every call, because a recycled row may now show a different position.
		viewHolder.radio.setOnClickListener(new PositionClickListener(this,position));
		viewHolder.text.setText((CharSequence)viewEntity.get("title"));
		// Only the exact string "true" checks the radio; a missing value or Boolean.TRUE leaves it
		// unchecked.
		if("true".equals(viewEntity.get("selected")))viewHolder.radio.setChecked(true);
		else viewHolder.radio.setChecked(false);
		return convertView;
	}
}
