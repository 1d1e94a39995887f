/*
 * Builds one page of a grid from a name array: the constructor copies a six-name slice, and
 * getView sets each cell's label and picks its icon by matching the name against the array's first
 * nine entries. Each cell reuses its inflated view through an AppGridHolder kept as the view tag.
 */
package org.cyvito.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.britetec.R;

/**
 * One page of the app grid: at most six entries of names, starting at index 6 * page.
 */
public final class AppGridAdapter extends BaseAdapter {
	private Context context;

	/**
	 * Holds this page's slice. For a names array of length 14, page 2 holds indices 12 and 13, so
	 * getCount returns 2.
	 */
	private List items;
	/**
	 * Keeps the full array so getView can compare a cell's name with fixed indices.
	 */
	private String[] names;
	 
	public AppGridAdapter(Context context, String[] names,
			int page) {
		this.context = context;
		this.names = names;
		this.items = new ArrayList();
		int i = 6 * page;
		int j = i + 6;
		// The loop stops at the array end, so the last page may be short and a page past the end
		// is empty.
		for (int k = i; (k < this.names.length) && (k < j); k++)
			this.items.add(this.names[k]);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView,    ViewGroup parent) {  
		String name = (String) this.items.get(position);
		 AppGridHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.a_alarm_home_item, null);
			holder = new AppGridHolder(this);
			holder.iconView = ((ImageView) convertView .findViewById(R.id.img_apps));
			holder.nameView = ((TextView) convertView .findViewById(R.id.tv_app_name)); 
			convertView.setTag(holder);
		} else { 
			holder = (AppGridHolder)convertView.getTag(); 
		}
		holder.nameView.setText(name); 
		int i = -1;
		// The icon comes from the first index whose name equals this cell's, so equal names share
		// that first icon. A name that reaches a later test needs names to hold that index, up to
		// nine entries.
		if (name.equals(this.names[0])) {
			i = R.xml.a_btn_alarm_110_select;
		}
		else if (name.equals(this.names[1])) {
			i = R.xml.a_btn_people_select;
		}
		else if (name.equals(this.names[2])) {
			i = R.xml.a_btn_yjjb_select;
		}
		else if (name.equals(this.names[3])) {
			i = R.xml.a_btn_news_select;
		}
		else if (name.equals(this.names[4])) {
			i = R.xml.a_btn_alarm_quick_select;
		}
		else if (name.equals(this.names[5])) {
			i = R.xml.a_btn_set_select;
		}
		else if (name.equals(this.names[6])) {
			i = R.xml.a_btn_jgyw_select;
		}
		else if (name.equals(this.names[7])) {
			i = R.xml.a_btn_jgyw_select;
		}
		else if (name.equals(this.names[8])){
			i = R.xml.a_btn_jgyw_select;
		}

		if (i == -1) {
			holder.iconView.setImageResource(R.drawable.ic_launcher);
		}
		else{
			holder.iconView.setImageResource(i);
		}
		return convertView;
	} 
}
