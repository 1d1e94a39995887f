/*
 * Shows news items as cards of up to four text-and-image lines under a time line. Each bind reads
 * a ProductDetail, sizes the card to the width and height passed in, and attaches fresh click and
 * long-click listeners carrying the row position. The click listeners open a link, and the
 * long-click listeners shown rebind the single shared delete button and show one dialog built in
 * the constructor. getView also records the last bound position and item in fields that the
 * listeners read for logging, so those reflect the latest bind, not necessarily the clicked row.
 */
package org.cyvito.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.britetec.R;
import org.cyvito.model.ProductDetail;
import org.cyvito.store.PageStore;
import org.cyvito.dao.PoliceNewsDaoImpl;

public final class NewsAdapter extends BaseAdapter {
	/**
	 * Shared by every row; its click listener is replaced on each long click, so it acts on the
	 * last long-pressed position.
	 */
	Button deleteButton;
	PageStore newsDao;
	/**
	 * One dialog instance for the whole adapter, sized once in the constructor.
	 */
	Dialog dialog;
	Window dialogWindow;
	private int itemWidth, itemHeight;
	private WindowManager windowManager;
	private LayoutInflater inflater;
	List items;
	private LinearLayout dialogView;
	/**
	 * Written on every getView call; holds the item of the most recent bind.
	 */
	ProductDetail currentItem;
	/**
	 * Most recent bound position, read by the click listeners' log lines.
	 */
	int position;
	public Context context;
	public NewsAdapter(Context context, List itemList, int w, int h, WindowManager dis) {
		this.context = context;
		newsDao = new PoliceNewsDaoImpl(context);
		items = itemList;
		this.itemWidth = w;
		this.itemHeight = h;
		this.windowManager = dis;
		
		inflater = LayoutInflater.from(context);
		dialogView = (LinearLayout) inflater.inflate(R.layout.dialog_news_item, null); //设置item布局
		deleteButton = (Button) dialogView.findViewById(R.id.btn_news_item_dialog_delete);
		dialog = new Dialog(this.context, R.style.dialog_news);
		dialog.setContentView(dialogView);
		dialogWindow = dialog.getWindow();
		Display display = windowManager.getDefaultDisplay(); // 为获取屏幕宽、高  
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
		// Example: a display 1080 px wide gives a dialog width of (int) 1058.4 = 1058 px.
		p.width = (int) (display.getWidth() * 0.98); // 宽度为屏幕宽度98%
		// The height is divided by 10 in integer arithmetic before scaling, so a 1925 px display
		// gives 192 * 2.5 = 480 px.
		p.height = (int) ((display.getHeight()/10) *2.5);
		dialogWindow.setAttributes(p);
	}
	/**
	 * Log tag used by the line listeners.
	 */
	String TAG = "JmtNewsItmeAdapter";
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
		// Position doubles as the id, so ids shift when items before a row are removed.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		this.position = position;
		currentItem = (ProductDetail) items.get(position);
		ItemHolder holder;
		// Any non-null convertView is assumed to have been built here and to carry an ItemHolder
		// tag.
		if(convertView == null) {
			holder = new ItemHolder(this); //初始化ItmeHolder
			convertView = inflater.inflate(R.layout.newslist_item, null); //设置item布局
			
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.news_lin_item);
			holder.lineOneLayout = (RelativeLayout) convertView.findViewById(R.id.news_rl_item_line_one);
			holder.lineTwoLayout = (LinearLayout) convertView.findViewById(R.id.news_lin_item_line_two);
			holder.lineThreeLayout = (LinearLayout) convertView.findViewById(R.id.news_lin_item_line_three);
			holder.lineFourLayout = (LinearLayout) convertView.findViewById(R.id.news_lin_item_line_four);
			
			holder.timeText = (TextView) convertView.findViewById(R.id.news_itme_time);
			holder.lineOneText = (TextView) convertView.findViewById(R.id.news_item_line_one_txt);
			holder.lineTwoText = (TextView) convertView.findViewById(R.id.news_item_line_two_txt);
			holder.lineThreeText = (TextView) convertView.findViewById(R.id.news_item_line_three_txt);
			holder.lineFourText = (TextView) convertView.findViewById(R.id.news_item_line_four_txt);
			
			holder.lineOneImage = (ImageView) convertView.findViewById(R.id.news_item_line_one_img);
			holder.lineTwoImage = (ImageView) convertView.findViewById(R.id.news_item_line_two_img);
			holder.lineThreeImage = (ImageView) convertView.findViewById(R.id.news_item_line_three_img);
			holder.lineFourImage = (ImageView) convertView.findViewById(R.id.news_item_line_four_img);
			
			holder.frameLayout = (LinearLayout) convertView.findViewById(R.id.news_lin_item_frame);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}			
		
		// Rebuilt on every bind; margins are raw pixels, 25 on the left, right and bottom, with no
		// top margin.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
		params.setMargins(25, 0, 25, 25);
		params.gravity = Gravity.CENTER;
		
		holder.frameLayout.setLayoutParams(params);
		holder.frameLayout.setOrientation(LinearLayout.VERTICAL);
		holder.frameLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.news_item_bg));
		//某一行内容为空时隐藏整个item
		holder.itemLayout.setVisibility(LinearLayout.VISIBLE);
		// itemLayout was just reset to VISIBLE because a recycled view may have been hidden by an
		// earlier item; from here, any one null or empty field among origin, unit, spec, barcode
		// and description hides the whole item.
		if (currentItem.getOrigin() != null && !currentItem.getOrigin().equals("")) {
			holder.timeText.setText(currentItem.getOrigin());
		} else {
			holder.itemLayout.setVisibility(LinearLayout.GONE);
		}
		if (currentItem.getUnit() != null && !currentItem.getUnit().equals("")) {
			holder.lineOneText.setText(currentItem.getUnit());
			holder.lineOneImage.setImageBitmap(currentItem.getMainImage());
			// New listeners on each bind capture this position, so a recycled view never keeps the
			// previous row's position.
			holder.lineOneLayout.setOnClickListener(new NewsLineOneClickListener(this,position));
			holder.lineOneLayout.setOnLongClickListener(new NewsLineOneLongClickListener(this,position));
		} else {
			holder.itemLayout.setVisibility(LinearLayout.GONE);
		}
		if (currentItem.getSpec() != null && !currentItem.getSpec().equals("")) {
			holder.lineTwoLayout.setVisibility(LinearLayout.VISIBLE);
			holder.lineTwoText.setText(currentItem.getSpec());
			holder.lineTwoImage.setImageBitmap(currentItem.getImage2());
			holder.lineTwoLayout.setOnClickListener(new NewsLineTwoClickListener(this,position));
			holder.lineTwoLayout.setOnLongClickListener(new NewsLineTwoLongClickListener(this,position));
		} else {
			holder.itemLayout.setVisibility(LinearLayout.GONE);
		}
		
		if (currentItem.getBarcode() != null && !currentItem.getBarcode().equals("")) {
			holder.lineThreeLayout.setVisibility(LinearLayout.VISIBLE);
			holder.lineThreeText.setText(currentItem.getBarcode());
			holder.lineThreeImage.setImageBitmap(currentItem.getImage3());
			holder.lineThreeLayout.setOnClickListener(new UrlClickListener(this,position));
			holder.lineThreeLayout.setOnLongClickListener(new UrlLongClickListener(this,position));
		} else {
			holder.itemLayout.setVisibility(LinearLayout.GONE);
		}
		if (currentItem.getDescription() != null && !currentItem.getDescription().equals("")) {
			holder.lineFourLayout.setVisibility(LinearLayout.VISIBLE);
			holder.lineFourText.setText(currentItem.getDescription());
			holder.lineFourImage.setImageBitmap(currentItem.getImage4());
			holder.lineFourLayout.setOnClickListener(new SecondUrlClickListener(this,position));
			holder.lineFourLayout.setOnLongClickListener(new SecondUrlLongClickListener(this,position));
		} else {
			holder.itemLayout.setVisibility(LinearLayout.GONE);
		}	
		
		return convertView;
	}
}
