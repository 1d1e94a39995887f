/*
 * Lists the media files gathered for a report and lets the user add, select or remove them. The
 * files and their thumbnails live in the static AppConfig.mediaFiles and AppConfig.thumbnails,
 * loaded from AttachmentDao in onCreate and appended to by capture screens such as
 * NewAudioActivity; refreshList rebuilds the adapter over them on every onResume. A tap flips an
 * entry's selected flag and writes it back, a long press records the row position for the delete
 * menu, and delete removes the row from the store and from both lists at that position.
 */
package org.britetec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import org.cyvito.adapter.MediaAlarmAdapter;
import org.cyvito.model.ArticleInfo;
import org.cyvito.store.FileRepository;
import org.cyvito.dao.AttachmentDao;
import org.drariria.util.AppConfig;
import org.drariria.util.Tools;

/**
 * 多媒体报警的入口Activity：拍照、录音、录像、附件，
 * 并以列表显示已有的媒体文件
 */
public class NewMediaAlarmActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private final String logTag="VedioAlarm";
	private ListView mediaList;
	private MediaAlarmAdapter mediaAdapter;
	private Button backButton=null;
	private Button nextButton=null;
	private Button photoButton=null;
	private Button videoButton=null;
	private Button audioButton=null;
	private Button accessoryButton=null;
	private FileRepository mediaStore;//定义协议组件对文件处理的接口
	/**
	 * Set in onCreateContextMenu and read in onContextItemSelected.
	 */
	private int selectedPos=0;//长按选中的列表位置

	/**
	 * A new adapter is built on each call, so changes other screens made to the shared lists show
	 * up.
	 */
	private void refreshList() {
		Log.d(logTag, " 文件列表长度："+AppConfig.mediaFiles.size()+"      缩略图列表长度："+AppConfig.thumbnails.size());
		mediaAdapter=new MediaAlarmAdapter(this,AppConfig.mediaFiles,AppConfig.thumbnails);
		mediaList.setAdapter(mediaAdapter);
		//定位到上次选中的位置
		mediaList.setSelection(AppConfig.selectedIndex);
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.new_media_alarm_back_btn:
			this.finish();
			break;
		case R.id.new_media_alarm_photo_btn:
			Intent toCamera=new Intent();
			toCamera.setClass(this, NewCameraActivity.class);//进入拍照
			this.startActivity(toCamera);
			break;
		case R.id.new_media_alarm_audio_btn:
			Intent toAudio=new Intent();
			toAudio.setClass(this, NewAudioActivity.class);
			this.startActivity(toAudio);
			break;
		case R.id.new_media_alarm_video_btn:
			Intent toVideo=new Intent(this,NewVideoActivity.class);
			this.startActivity(toVideo);
			break;
		case R.id.new_media_alarm_accessory_btn:
			Intent accIntent=new Intent();
			accIntent.setClass(this, AccessoryActivity.class);
			// Request code 4 identifies the accessory screen's result.
			this.startActivityForResult(accIntent, 4);
			break;
		case R.id.new_media_alarm_next_btn:
			//下一步，进入发送界面
			Intent sendIntent=new Intent();
			sendIntent.setClass(this, SendMediaActivity.class);
			this.startActivity(sendIntent);
			break;
		}
	}

	/**
	 * 长按列表项弹出的菜单，删除选中的文件
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case R.id.deletemenu:
			 android.util.Log.d(logTag, "删除的列表位置+++++"+selectedPos);
			 // The entry is read before removal so its url can be used to remove the stored row.
			 ArticleInfo info=(ArticleInfo)AppConfig.mediaFiles.get(selectedPos);
			 //删除file表中记录
			 mediaStore.removeFile(info.getUrl());
			 //删除列表中Item项
			 AppConfig.mediaFiles.remove(selectedPos);
			 // Both lists are removed at the same index so files and thumbnails stay paired.
			 AppConfig.thumbnails.remove(selectedPos);
			 // The list is re-scrolled one row above the deleted one, with a floor of 0: deleting
			 // position 3 gives 2, position 1 or 0 gives 0.
			 AppConfig.selectedIndex=(selectedPos-1)>0?(selectedPos-1): 0;
			 break;
		default:
			break;
		}
		//刷新文件列表
		refreshList();
		// refreshList runs for every menu item, not only delete.
		return super.onContextItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_media_alarm);
		mediaStore=new AttachmentDao(this);
		mediaList=(ListView)findViewById(R.id.new_media_alarm_list);
		backButton=(Button)this.findViewById(R.id.new_media_alarm_back_btn);//返回按钮
		nextButton=(Button)this.findViewById(R.id.new_media_alarm_next_btn);//前进按钮
		photoButton=(Button)this.findViewById(R.id.new_media_alarm_photo_btn);//拍摄照片按钮
		videoButton=(Button)this.findViewById(R.id.new_media_alarm_video_btn);//拍摄视频按钮
		audioButton=(Button)this.findViewById(R.id.new_media_alarm_audio_btn);//录制声音按钮
		accessoryButton=(Button)this.findViewById(R.id.new_media_alarm_accessory_btn);//附件按钮
		//设定监听器
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		photoButton.setOnClickListener(this);
		videoButton.setOnClickListener(this);
		audioButton.setOnClickListener(this);
		accessoryButton.setOnClickListener(this);
		mediaList.setOnItemClickListener(this);
		//加载所有的文件列表
		AppConfig.mediaFiles=mediaStore.getFiles();
		// Thumbnails are loaded in the same order as the files, one per entry, so positions match.
		AppConfig.thumbnails=Tools.loadThumbnails(this,AppConfig.mediaFiles);//加载对应的缩略图
		//注册一个ContextMenu当一项被长按的时候弹出菜单的提示
		registerForContextMenu(mediaList);//为Activity中的listView注册菜单
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		 // Only a long press on the media list fills the menu and stores the position.
		 if(v.getId()==R.id.new_media_alarm_list){
			getMenuInflater().inflate(R.menu.medialistmenu, menu);
			AdapterView.AdapterContextMenuInfo info=(AdapterView.AdapterContextMenuInfo)menuInfo;
			selectedPos=info.position;
			android.util.Log.d(logTag, "选中的列表位置+++++"+selectedPos);
		 }
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public void onItemClick(AdapterView parent,View view,int position,long id) {
		//修改选中的文件URI的Author字段
		 ArticleInfo info=(ArticleInfo)AppConfig.mediaFiles.get(position);
		// Author holds the selected flag as "true" or "false". Each tap flips it and writes the
		// entry back through updateFile.
		if(info.getAuthor().equals("true")){//修改选择标志，更新数据库
			info.setAuthor("false");
			// The tick image is changed on the tapped row's view directly, without rebuilding the
			// adapter.
			ImageView img=(ImageView)view.findViewById(R.id.media_alarm_checked);
			img.setImageResource(R.drawable.media_notselected2);
		}else{
			info.setAuthor("true");
			ImageView img=(ImageView)view.findViewById(R.id.media_alarm_checked);
			img.setImageResource(R.drawable.media_selected);
		}
		//更新数据库操作
		mediaStore.updateFile(info);
	}
	
	@Override
	protected void onResume() {
		// Runs after onCreate and on every return from the capture screens, so items they added
		// appear.
		super.onResume();
		//刷新列表
		refreshList();
	}
}
