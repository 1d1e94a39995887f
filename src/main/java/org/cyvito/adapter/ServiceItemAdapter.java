/*
 * Lists ContactProfile entries as three-text rows and caches the views in a ServiceItemHolder tag,
 * so recycled rows skip the lookups.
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
import org.cyvito.model.ContactProfile;

public final class ServiceItemAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List items;

	public ServiceItemAdapter(Context context, List list) {
		this.context = context;
		// Kept by reference, so getCount follows later changes to the caller's list.
		this.items = list;
		this.inflater = LayoutInflater.from(this.context);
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

	public final View getView(int position, View convertView,ViewGroup parent) {
		// Positions at or past the list size skip binding and return convertView as given.
		if (this.items.size() > position) {
			// The profile is read before the view is prepared, so a recycled row always rebinds
			// from the current item.
			ContactProfile profile = (ContactProfile) this.items
					.get(position);
			 ServiceItemHolder holder = null;
			if (convertView == null) { 
		        holder = new ServiceItemHolder(this);
				// Inflated without a parent view, so the layout params on the row's root in the
				// XML are not applied.
				convertView = this.inflater.inflate(
						R.layout.yjjb_zn_xs_list_item, null);
				holder.nameView = ((TextView) convertView.findViewById(R.id.yjjb_zn_xs_list_item_name));
			    holder.numView = ((TextView) convertView.findViewById(R.id.yjjb_zn_xs_list_item_num));
			    holder.typeView = ((TextView) convertView.findViewById(R.id.yjjb_zn_xs_list_item_type));
			    convertView.setTag(holder);
			} else {
				holder = (ServiceItemHolder) convertView.getTag();
			}
			
			// The name fills the name view, the address fills the number view, and the ID card
			// fills the type view.
			holder.nameView.setText(profile.getName());
		    holder.numView.setText(profile.getAddress());
		    holder.typeView.setText(profile.getIdCard());
		    
		}
		return convertView;
	}
   
}
