/*
 * Shows a news list for the areas the user chose, plus a dialog holding two outbound links.
 * onCreate reads the stored area ids, sizes list items from the screen height, binds an adapter to
 * the shared static newsItems list, then fills newestList and historyList from the
 * PoliceNewsDaoImpl store before calling loadNews. loadNews appends the history items to newsItems
 * at once and starts a NewsLoadTask for newer items. A NewsReceiver is registered in onStart and
 * unregistered in onStop, where the image caches are also trimmed.
 */
package org.britetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.cyvito.adapter.WebNewsAdapter;
import org.cyvito.model.ProductDetail;
import org.cyvito.net.NewsService;
import org.cyvito.f.remote.NewsServiceImpl;
import org.cyvito.store.PageStore;
import org.cyvito.dao.PoliceNewsDaoImpl;
import org.drariria.util.AppConfig;
import org.drariria.util.CacheUtil;
import org.drariria.util.ScreenUtil;

/**
 * 新闻Activity，上方有一个按钮点击后会显示微博、警务两个链接地址
 * 下方是新闻列表
 */
public class NewActivity2 extends Activity implements View.OnClickListener{
	/**
	 * Newest items (store type 0) for the chosen areas; loadNews passes the origin of its last
	 * entry to NewsLoadTask.
	 */
	List newestList;
	/**
	 * History items (store type 1); loadNews copies them into newsItems and then clears this list.
	 */
	private List historyList;
	/**
	 * Backing list of the adapter, static so every instance of this activity shares it; onDestroy
	 * empties it.
	 */
	public static List newsItems=new ArrayList();
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.ly_news_police:
			// Both link entries open a URL from string resources with ACTION_VIEW, leaving the
			// choice of app to the system.
			Intent policeIntent=new Intent("android.intent.action.VIEW");
			policeIntent.setData(Uri.parse(getResources().getString(R.string.btn_news_szpolice_url)));
			startActivity(policeIntent);  
			break;
		case R.id.ly_news_weibo:
			Intent weiboInten=new Intent("android.intent.action.VIEW");
			weiboInten.setData(Uri.parse(getResources().getString(R.string.btn_news_szsina_url)));
			startActivity(weiboInten);  
			break;
		case R.id.news_back:
			finish();
			break;
		case R.id.btn_news_link:
			// The dialog is shown before its window gets the custom layout; the two link rows
			// inside it get this same listener, so their clicks land in the cases above.
			final AlertDialog dialog=new AlertDialog.Builder(this).create();
	        dialog.show();
	        Window windowLink=dialog.getWindow();
	        windowLink.setContentView(R.layout.a_news_dialog);
	        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window take input-method focus.
	        windowLink.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);  
	        windowLink.setGravity(Gravity.BOTTOM); 
	        LinearLayout policeLayout=(LinearLayout)windowLink.findViewById(R.id.ly_news_police);
	        LinearLayout weiboLayout=(LinearLayout)windowLink.findViewById(R.id.ly_news_weibo);
	        
	        weiboLayout.setOnClickListener(this);
	        policeLayout.setOnClickListener(this);
	        break;
		default:break;
		}
	}

	ListView newsListView=null;
	private final String logTag="NewActivity";
	WebNewsAdapter newsAdapter;
	PageStore newsStore;
	NewsService dataLoader;
	int screenWidth;
	int screenHeight;
	private BroadcastReceiver newsReceiver;
	private Button backButton;
	private SharedPreferences areaPrefs;
	private String areaList;
	private String[] areaIds;
	private LinearLayout policeLayout;
	private LinearLayout weiboLayout;
	private Button linkButton;
	int itemWidth;
	int contentWidth;
	int rightWidth;
	int leftWidth;
	int thumbHeight;
	int thumbWidth;
	private ImageLoader imageLoader;
	private WindowManager windowManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_sl);//获取布局
		areaPrefs=getSharedPreferences("newsArea", Context.MODE_PRIVATE);//获取用户选中的区域
		// A stored value such as "[1, 2]" becomes {"1", "2"}: the brackets are stripped and the
		// space after each comma is split off with it.
		areaList=areaPrefs.getString("arealist", "");
		// areaIds is assigned only here, so every later use of it sits behind the same non-empty
		// check.
		if((areaList!=null)&&(!areaList.equals("")))
			areaIds=areaList.replaceAll("\\[", "").replaceAll("\\]", "").split(",\\s*");
		dataLoader=new NewsServiceImpl();
		windowManager=getWindowManager();
		newsStore=new PoliceNewsDaoImpl(this);
		screenWidth=ScreenUtil.getScreenWidth(this);
		screenHeight=ScreenUtil.getScreenHeight(this);
		//针对不同屏幕分辨率进行适配
		if(screenHeight<800){
			// Sizes come from the screen height in three bands, with each integer division done
			// before its multiply. For a height of 720: contentWidth 720/4*3 = 540, leftWidth
			// 540/5*2 = 216, rightWidth 108*3 = 324, thumbWidth 108/3*2 = 72.
			contentWidth=screenHeight/4*3;
			leftWidth=contentWidth/5*2;
			rightWidth=contentWidth/5*3;
			thumbWidth=(contentWidth/5)/3*2;
			thumbHeight=thumbWidth;
		}else if(screenHeight>=800&&screenHeight<1280){
			// For a height of 800: contentWidth 800/3*2 = 532, leftWidth 106*2 = 212, rightWidth
			// 106*3 = 318, thumbWidth 106/3*2 = 70.
			contentWidth=screenHeight/3*2;
			leftWidth=contentWidth/5*2;
			rightWidth=contentWidth/5*3;
			thumbWidth=(contentWidth/5)/3*2;
			thumbHeight=thumbWidth;
		}else if(screenHeight>=1280){
			// For a height of 1280: contentWidth 1280/5*3 = 768, leftWidth 153*2 = 306, rightWidth
			// 153*3 = 459, thumbWidth 153/3*2 = 102.
			contentWidth=screenHeight/5*3;
			leftWidth=contentWidth/5*2;
			rightWidth=contentWidth/5*3;
			thumbWidth=(contentWidth/5)/3*2;
			thumbHeight=thumbWidth;
		}
		//item的宽度为屏幕宽度的十分之九
		itemWidth=screenWidth/10*9;
		//获取窗体里面的按钮和listview
		newsListView=(ListView)findViewById(R.id.jmt_news_list);
		backButton=(Button)findViewById(R.id.news_back);//返回按钮
		linkButton=(Button)findViewById(R.id.btn_news_link);//官方微博和官方主页的链接
		backButton.setOnClickListener(this);
		linkButton.setOnClickListener(this);
		// A null divider removes the separator drawn between rows.
		newsListView.setDivider(null);
		// The same two link ids are also looked up in the activity's own layout and wired to
		// onClick.
		policeLayout=(LinearLayout)findViewById(R.id.ly_news_police);
		weiboLayout=(LinearLayout)findViewById(R.id.ly_news_weibo);
		weiboLayout.setOnClickListener(this);
		policeLayout.setOnClickListener(this);
		
		// Get singleton instance of ImageLoader
		imageLoader=ImageLoader.getInstance();
		// The adapter reads newsItems directly, so items added later appear after
		// notifyDataSetChanged; the computed widths and thumbnail size are handed over here.
		newsAdapter=new WebNewsAdapter(imageLoader,this,newsItems,itemWidth,contentWidth,windowManager,thumbHeight,thumbWidth,leftWidth);
		newsListView.setAdapter(newsAdapter);//加载listview的adapter
		if((areaList!=null)&&(!areaList.equals(""))){
			// Exactly ten stored ids is handled as the all-areas case in the else below, which
			// reads with getNews instead of per-area getNewsOfType.
			if(areaIds.length!=10){
				Log.d("NewActivity", "进入特定的新闻区域");
				newestList=new ArrayList();//存放用户选中地区最新的新闻
				historyList=new ArrayList();//存放用户选中地区历史的新闻
				// For each area, newest items are taken when any exist; only when there are none
				// does that area's history go into historyList, and areas with neither are
				// skipped. Each fetched list is cleared after its items are copied.
				for(int i=0; i < areaIds.length; i++){
					 List <ProductDetail>current_List=newsStore.getNewsOfType(areaIds[i], 0); 
					 List <ProductDetail>current_History_List=newsStore.getNewsOfType(areaIds[i], 1); 
					 if((current_List==null)||(current_List.size()==0)){
						 if((current_History_List!=null)&&(current_History_List.size()!=0)){
							 historyList.addAll(current_History_List);
							 current_History_List.clear();
						 }else 
						 continue;
					 } else{
					   newestList.addAll(current_List);
					   current_List.clear();
				}  
			  }
		  // In every branch loadNews runs only after both lists are filled.
		  loadNews();
		}else  {//进入全部区域的新闻
			Log.d("NewActivity", "进入所有的新闻区域");
			newestList=newsStore.getNews(0);
			historyList=newsStore.getNews(1);
			loadNews();
		}
		}else{//用户没有选择任何地区
			// With no stored area choice, the same unfiltered read as the all-areas case is used.
			Log.d("NewActivity", "进入未选区域新闻区域");
			newestList=newsStore.getNews(0);
			historyList=newsStore.getNews(1);
			loadNews();
		}
	}

	/**
	 * Needs newsAdapter, newsListView and historyList set, which onCreate does before calling it.
	 */
	private void loadNews() {
		if(historyList!=null){
			if(historyList.size()!=0){
				//把所有以前的历史数据加载进去
				newsItems.addAll(historyList);
				newsAdapter.notifyDataSetChanged();
				// Scrolls to the last row; with 12 items it selects position 11.
				newsListView.setSelection(newsListView.getAdapter().getCount()-1);
			}
		}
		
		if(newestList!=null&&newestList.size()!=0){
			Log.d(logTag, "有最新新闻推送");
			//启动异步任务加载最新的新闻
			NewsLoadTask task=new NewsLoadTask(this);
			// The newest list's last item supplies the origin handed to the task.
			task.execute(((ProductDetail)newestList.get(newestList.size()-1)).getOrigin());
		}else if(newestList.size()==0&&historyList.size()==0){
			Log.d(logTag, "没有最新新闻推送并且历史数据也为0");
			NewsLoadTask task=new NewsLoadTask(this);
			// With no stored news at all, the task is started with an empty string.
			task.execute("");
		}
		// Emptying historyList after its items are in newsItems keeps a second call from adding
		// them again.
		historyList.clear();//读取完成后就会清空
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//清除adapter中加载的数据
		newsItems.clear();
		System.gc();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// A fresh receiver holding this activity is built on each start.
		newsReceiver=new NewsReceiver(this);
		registerReceiver(newsReceiver, new IntentFilter("android.intent.action.news"));
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with the registration in onStart, so news broadcasts are received only while the
		// screen is visible.
		unregisterReceiver(newsReceiver);
		//清理ImageLoader的内存缓存
		imageLoader.clearMemoryCache();
		// The disk cache is cleared only when its directory exists and getDirSize reports at least
		// 30*1024*1024 (31,457,280); any exception from the check is printed and ignored so onStop
		// completes.
		try{
		    File cacheDir=new File(AppConfig.discCachePath);
		    if (cacheDir.exists()){
		    	if(CacheUtil.getDirSize(cacheDir)>=(30*1024*1024)){
		    		imageLoader.clearDiscCache();
		    	}
		    }
		}catch(Exception e){
		    e.printStackTrace();
		}
	}
}
