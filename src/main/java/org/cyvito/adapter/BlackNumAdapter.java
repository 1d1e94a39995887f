package org.cyvito.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.britetec.R;
import org.cyvito.model.Notice;

/**
 * Shows each Notice title in a single-text row.
 */
public final class BlackNumAdapter extends BaseAdapter {
	private Context context;
	private BlackNumHolder holder;
	private LayoutInflater inflater;
	private Notice currentBean;
	private List items;
	
	public BlackNumAdapter(Context paramActivity, List paramArrayList) {
		this.context = paramActivity;
		this.inflater = ((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.items = paramArrayList;
		Log.d("BlackNumAdapter", "ExperienceAdapter  ()   ");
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

	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		
		
		if (paramView == null) { 
			paramView = this.inflater.inflate(R.layout.black_num_item, null); 
			// holder is a field reassigned on every bind, so it refers only to the row bound last.
			this.holder = new BlackNumHolder(this);
			this.holder.numView = ((TextView) paramView
					.findViewById(R.id.tv_black_num));
			paramView.setTag(this.holder);
		}
		else
		{
			this.holder = (BlackNumHolder) paramView.getTag();
			
		}

		// items must hold Notice objects, or the cast throws ClassCastException.
		this.currentBean = (Notice) this.items.get(paramInt);
		this.holder.numView.setText(this.currentBean.getTitle());
		
		Log.d("BlackNumAdapter", "bean.getKey()..." + this.currentBean.getTitle());

		return paramView;
	}
}
