/*
 * Binds ProductDetail records to news cards made of a time and four lines, each line a text, an
 * image loaded asynchronously by Universal Image Loader, and tap and long-press listeners. getView
 * inflates newslist_item only when no recycled view is given, sizing the frame and images from the
 * constructor's dimensions and keeping the children in a NewsViewHolder tag. A tap opens a line's
 * link in WebActivity; a long press rebinds the one shared delete button to the row and shows the
 * dialog, and DeleteDialogListener then removes the item from items and the PageStore and calls
 * notifyDataSetChanged.
 */
package org.cyvito.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

import org.britetec.R;
import org.cyvito.store.PageStore;
import org.cyvito.dao.PoliceNewsDaoImpl;
import org.cyvito.model.ProductDetail;

public final class WebNewsAdapter extends BaseAdapter {

	/** 上下文 */
	public Context context;
	/** 数据 */
	List items;
	/**
	 * Log tag read by DeleteDialogListener.
	 */
	String logTag = "JmtNewsItmeAdapter";

	private LayoutInflater inflater;
	/*
	 * 数据存储的接口
	 */
	PageStore store;
	/**
	 * imageLoader和displayOptions用于加载程序中的图片
	 */
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions; // 对图片处理的方式
	/**
	 * 项(item)的宽高、小图的宽高、大图的高
	 */
	private int itemWidth, itemHeight, largeImageHeight, smallImageWidth, smallImageHeight;

	private LinearLayout dialogView;
	Window dialogWindow;
	/**
	 * One button for every row: each long press replaces its click listener, so pressing delete
	 * acts on the most recently long-pressed position.
	 */
	Button deleteButton;
	/**
	 * Single dialog shared by all rows, built here before any row can bind a long-press listener
	 * that uses it, and dismissed by DeleteDialogListener after a delete.
	 */
	Dialog dialog;
	private WindowManager windowManager;

	/**
	 * 适配器的构造函数，创建删除对话框和图片加载选项
	 */
	public WebNewsAdapter(ImageLoader imageLoader, Context context, List items, int itemWidth, int itemHeight,
			WindowManager windowManager, int smallImageHeight, int smallImageWidth, int largeImageHeight) {
		this.context = context;
		// Record store for this adapter; DeleteDialogListener deletes through it by the item's
		// origin value.
		this.store = new PoliceNewsDaoImpl(context);
		this.items = items;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		this.smallImageHeight = smallImageHeight;
		this.smallImageWidth = smallImageWidth;
		this.largeImageHeight = largeImageHeight;

		this.windowManager = windowManager;
		inflater = LayoutInflater.from(context);

		dialogView = (LinearLayout) inflater.inflate(R.layout.dialog_news_item, null);
		deleteButton = (Button) dialogView.findViewById(R.id.btn_news_item_dialog_delete);
		dialog = new Dialog(this.context, R.style.dialog_news);
		dialog.setContentView(dialogView);
		dialogWindow = dialog.getWindow();
		Display d = this.windowManager.getDefaultDisplay(); // 获取屏幕宽、高
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// Width is 98% of the screen, e.g. 1080 px gives (int) 1058.4 = 1058.
		p.width = (int) (d.getWidth() * 0.98); // 宽度设置为屏幕的0.98
		// getHeight() / 10 is integer division before the multiply, so 1920 gives 192 * 2.5 = 480,
		// and 1925 also gives 480.
		p.height = (int) (d.getHeight() / 10 * 2.5); // 高度设置为屏幕的0.25

		// The new size takes effect only once the changed params are set back on the window.
		dialogWindow.setAttributes(p);

		this.imageLoader = imageLoader;
		// Empty or failed URIs show the placeholder; resetViewBeforeLoading clears a recycled
		// view's old picture before the new load, results are cached in memory and on disk,
		// RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, and images fade in over 100 ms.
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.a_bg_empty_photo)
				.showImageOnFail(R.drawable.a_bg_empty_photo)
				.resetViewBeforeLoading(true)
				.cacheInMemory(true).cacheOnDisc(true)
						.imageScaleType(ImageScaleType.EXACTLY)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.considerExifParams(true).displayer(new FadeInBitmapDisplayer(100)).build();
	}

	/**
     * 使用ImageLoader的displayImage()来完成图片的加载，包括下载和显示
     */
    private void displayImage(String url, ImageView imageView) {
        imageLoader.displayImage(url, imageView, displayOptions, new ImageLoadingListener(this));
    }

	/**
	 * Overwritten at the start of every getView, so it only means the row being bound during that
	 * call.
	 */
	private ProductDetail currentItem; // 当前项，用于依次取出List中的对象里的数据，并赋值给相应的控件

	@Override
	public final int getCount() {
		// Shrinks after DeleteDialogListener removes an item and calls notifyDataSetChanged.
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids equal positions, so they shift after a deletion and are not stable.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		currentItem = (ProductDetail) items.get(position); // 当前项的实例
		NewsViewHolder holder;
		// 如果由来自listAdapter的view{convertView}为空，即说明目前无可重复使用的项，则重新生成一个
		if (convertView == null) {
			holder = new NewsViewHolder(this);
			// Layout and sizing run only for newly inflated views; a recycled view keeps them,
			// since the dimensions never change after construction.
			convertView = inflater.inflate(R.layout.newslist_item, null); // 由listAdapter的item文件生成一个view
			// 获得该项内的每个控件的实例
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
			// 设置每个项的布局(item)的宽高
			LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
			// Margins are raw pixels: 25 on left, right and bottom, none on top.
			rlp.setMargins(25, 0, 25, 25);
			rlp.gravity = Gravity.CENTER;
			holder.frameLayout.setLayoutParams(rlp);

			holder.frameLayout.setOrientation(LinearLayout.VERTICAL);
			holder.frameLayout.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.news_item_bg));

			// 设置大图片布局id：news_item_line_one_img的样式--长宽
			RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					largeImageHeight);
			// RelativeLayout params here but LinearLayout params for the small images; each type
			// must match the image's parent layout.
			holder.lineOneImage.setLayoutParams(llp);

			// 设置该模板较小图片布局id：news_item_line_two_img的样式--长宽
			LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(smallImageWidth, smallImageHeight);
			holder.lineTwoImage.setLayoutParams(slp);

			// 设置该模板较小图片布局id：news_item_line_three_img的样式--长宽
			LinearLayout.LayoutParams slp2 = new LinearLayout.LayoutParams(smallImageWidth, smallImageHeight);
			holder.lineThreeImage.setLayoutParams(slp2);

			// 设置该模板较小图片布局id：news_item_line_four_img的样式--长宽
			LinearLayout.LayoutParams slp3 = new LinearLayout.LayoutParams(smallImageWidth, smallImageHeight);
			holder.lineFourImage.setLayoutParams(slp3);

			// The tag stores the holder so the else branch below can fetch it without
			// findViewById.
			convertView.setTag(holder); // 将包含上述各控件实例的holder对象放到该项view里

		} else { // 复用已有的view
			holder = (NewsViewHolder) convertView.getTag();
		}
		// A recycled row may have been hidden for an earlier item.
		holder.itemLayout.setVisibility(View.VISIBLE);

		// 给界面上的各个控件赋实际数据值
		if (currentItem.getOrigin() != null && !currentItem.getOrigin().equals("")) {
			holder.timeText.setText(currentItem.getOrigin()); // 来自于当前项的实例
		} else {
			// Any missing field hides the whole item layout, not just its line; the remaining
			// checks still run, and skipped lines keep text, images and listeners from an earlier
			// item.
			holder.itemLayout.setVisibility(View.GONE);
		}

		if (currentItem.getUnit() != null && !currentItem.getUnit().equals("")) {
			// Line one: text from unit, image URL from name, tap opens the brand value.
			holder.lineOneText.setText(currentItem.getUnit());

			//使用imageLoader解析网络图片方法
			holder.lineOneImage.setTag(((ProductDetail) items.get(position)).getName());
			displayImage(((ProductDetail) items.get(position)).getName(), holder.lineOneImage);

			// Listeners are created per bind with the current position, replacing those from a
			// recycled row's earlier item.
			holder.lineOneLayout.setOnClickListener(new LineOneClickListener(this,position));

			holder.lineOneLayout.setOnLongClickListener(new LineOneLongClickListener(this,position));
		} else {
			holder.itemLayout.setVisibility(View.GONE);
		}

		if (currentItem.getSpec() != null && !currentItem.getSpec().equals("")) {
			// Line two: text from spec, image URL from code, tap opens the model value.
			holder.lineTwoText.setText(currentItem.getSpec());
			
			//使用imageLoader解析网络图片方法
			holder.lineTwoImage.setTag(((ProductDetail) items.get(position)).getCode());
			displayImage(((ProductDetail) items.get(position)).getCode(), holder.lineTwoImage);
			
			holder.lineTwoLayout.setOnClickListener(new LineTwoClickListener(this,position));

			holder.lineTwoLayout.setOnLongClickListener(new LineTwoLongClickListener(this,position));
		} else {
			holder.itemLayout.setVisibility(View.GONE);
		}

		if (currentItem.getBarcode() != null && !currentItem.getBarcode().equals("")) {
			// Line three: text from barcode, image URL from category, tap opens the color value.
			holder.lineThreeText.setText(currentItem.getBarcode());
			
			//使用imageLoader解析网络图片方法
			holder.lineThreeImage.setTag(((ProductDetail) items.get(position)).getCategory());
			displayImage(((ProductDetail) items.get(position)).getCategory(), holder.lineThreeImage);
			
			holder.lineThreeLayout.setOnClickListener(new LineThreeClickListener(this,position));

			holder.lineThreeLayout.setOnLongClickListener(new LineThreeLongClickListener(this,position));
		} else {
			holder.itemLayout.setVisibility(View.GONE);
		}

		if (currentItem.getDescription() != null && !currentItem.getDescription().equals("")) {
			// Line four: text from description, image URL from subCategory, tap opens the material
			// value.
			holder.lineFourText.setText(currentItem.getDescription());
			
			//使用imageLoader解析网络图片方法
			holder.lineFourImage.setTag(((ProductDetail) items.get(position)).getSubCategory());
			displayImage(((ProductDetail) items.get(position)).getSubCategory(), holder.lineFourImage);
			
			holder.lineFourLayout.setOnClickListener(new LineFourClickListener(this,position));

			holder.lineFourLayout.setOnLongClickListener(new LineFourLongClickListener(this,position));

		} else {
			// Example: an item with a time and lines one to three but an empty description ends up
			// GONE.
			holder.itemLayout.setVisibility(View.GONE);
		}

		return convertView; // 返回convertView
	}

}
