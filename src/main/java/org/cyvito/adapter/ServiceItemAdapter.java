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

/**
 * Shows each ContactProfile as a three-text row. The list must hold ContactProfile objects, or the
 * cast in getView throws ClassCastException.
 */
public final class ServiceItemAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List items;

	public ServiceItemAdapter(Context paramActivity, List paramArrayList) {
		this.context = paramActivity;
		this.items = paramArrayList;
		this.inflater = LayoutInflater.from(this.context);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final View getView(int paramInt, View paramView,ViewGroup paramViewGroup) {
		// Positions at or past the list size skip binding and return paramView as given.
		if (this.items.size() > paramInt) {
			ContactProfile localContactProfile = (ContactProfile) this.items
					.get(paramInt);
			 ServiceItemHolder localServiceItemHolder = null;
			// Views are looked up once per inflated row and kept in its tag, so recycled rows skip
			// findViewById.
			if (paramView == null) { 
		        localServiceItemHolder = new ServiceItemHolder(this);
				paramView = this.inflater.inflate(
						R.layout.yjjb_zn_xs_list_item, null);
				localServiceItemHolder.nameView = ((TextView) paramView.findViewById(R.id.yjjb_zn_xs_list_item_name));
			    localServiceItemHolder.numView = ((TextView) paramView.findViewById(R.id.yjjb_zn_xs_list_item_num));
			    localServiceItemHolder.typeView = ((TextView) paramView.findViewById(R.id.yjjb_zn_xs_list_item_type));
			    paramView.setTag(localServiceItemHolder);
			} else {
				localServiceItemHolder = (ServiceItemHolder) paramView.getTag();
			}
			
			localServiceItemHolder.nameView.setText(localContactProfile.getName());
		    // numView is filled from getAddress and typeView from getIdCard.
		    localServiceItemHolder.numView.setText(localContactProfile.getAddress());
		    localServiceItemHolder.typeView.setText(localContactProfile.getIdCard());
		    
		}
		return paramView;
	}
   
}
