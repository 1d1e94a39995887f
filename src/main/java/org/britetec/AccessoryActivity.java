/*
 * Lets the user browse folders on external storage and pick files for upload. loadFiles turns the
 * entries of currentPath into ArticleInfo rows, sorts them and rebuilds the list adapter. A tap
 * either descends into a folder or records the file through AttachmentDao and the shared AppConfig
 * lists, and the path label climbs back up through parentPath. currentPath, parentPath and the
 * saved scroll position are shared by these handlers, and every navigation ends in a fresh
 * loadFiles.
 */
package org.britetec;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.cyvito.adapter.AccessoryAdapter;
import org.cyvito.model.ArticleInfo;
import org.cyvito.store.FileRepository;
import org.cyvito.dao.AttachmentDao;
import org.drariria.util.AppConfig;
import org.drariria.util.CacheUtil;
import org.drariria.util.ServiceDirectory;
import org.drariria.util.ToastUtil;
import org.drariria.util.Tools;

/**
 * 本地文件管理，用于添加上传附件
 **/
public class AccessoryActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Typed as FileRepository but created as AttachmentDao in onCreate. onItemClick records chosen
	 * files through it.
	 */
	private FileRepository uploader;
	private List files;
	/**
	 * Bitmaps in a fixed order: folder, picture, media and a generic icon. They are passed to
	 * AccessoryAdapter together with the rows.
	 */
	private List icons;
	private AccessoryAdapter adapter;
	private ListView fileList;
	private Button backButton;
	private TextView pathView;
	/**
	 * Browsing is rooted at the external storage, and parentPath never goes above it.
	 */
	private final String ROOT = android.os.Environment.getExternalStorageDirectory().getPath();
	private String currentPath = ROOT;
	private String parentPath = ROOT;

	/**
	 * Row index and pixel offset of the last tap in the root listing, reapplied by loadFiles.
	 */
	private int scrollPosition = 0;
	private int scrollOffset = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accessory);
		fileList = (ListView) findViewById(R.id.accessory_list);
		fileList.setOnItemClickListener(this);
		backButton = (Button) findViewById(R.id.btn_accessory_back);
		backButton.setOnClickListener(this);
		pathView = (TextView) findViewById(R.id.txt_back_layer);
		pathView.setOnClickListener(this);
		pathView.setText(currentPath);
		uploader = new AttachmentDao(this);
		icons = new ArrayList();
		icons.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.accessory_folder));
		icons.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.accessory_picture));
		icons.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.accessory_media));
		icons.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.ico_about));
		// Without a usable card no listing is made, files stays null and the list shows nothing.
		if (!CacheUtil.isSdCardAvailable()) {
			ToastUtil.show(this, "SDcard不存在或者不能进行读写操作！！！");
		} else {
			this.loadFiles();
		}
	}

	private void loadFiles() {
		pathView.setText(currentPath);
		List retList = new ArrayList();
		File parentFile = new File(currentPath);
		// listFiles returns null when the path is not a readable directory. That case ends as an
		// empty list rather than an error.
		File[] children = parentFile.listFiles();
		// At ROOT, parentPath stays ROOT, so tapping the path label there just reloads the root.
		if (!currentPath.equals(ROOT)) {
			parentPath = parentFile.getParent();
		} else {
			parentPath = ROOT;
		}
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				// Names starting with a dot are hidden.
				if (!children[i].getName().startsWith(".")) {
					ArticleInfo fileInfo = new ArticleInfo();
					// ArticleInfo fields are reused: code holds the current time, date the file
					// name, url the full path, summary the size, title dir or file, subtitle the
					// category and remark the extension.
					fileInfo.setCode(Tools.formatDateTime(new Date()));
					fileInfo.setDate(children[i].getName());
					fileInfo.setUrl(children[i].getPath());
					// Sizes up to 1024 bytes print in bytes. Larger sizes print in whole
					// kilobytes, or in megabytes once above 1024 KB, and both truncate. For
					// example, 5000 bytes gives 4KB, and 3000000 bytes gives 2929 KB, shown as
					// 2MB.
					if (children[i].length() > 1024) {
						long kb = children[i].length() / 1024;
						fileInfo
								.setSummary(kb > 1024 ? (kb / 1024) + "MB" : kb
										+ "KB");
					} else {
						fileInfo.setSummary(children[i].length() + "B");
					}
					// onItemClick tests this title string to decide between entering a folder and
					// selecting a file.
					if (children[i].isDirectory()) {
						fileInfo.setTitle("dir");
					} else {
						fileInfo.setTitle("file");
					}
					fileInfo.setSubtitle(ServiceDirectory.getFileCategory(children[i]
							.getName()));
					fileInfo.setRemark(ServiceDirectory.getFileExtension(children[i]
							.getName()));
					retList.add(fileInfo);
				}
			}
		}
		if (!retList.isEmpty()) {
			// Positions in onItemClick index this sorted list, not the order listFiles returned.
			Collections.sort(retList, new AccessoryNameComparator(this));
		}
		files = retList;
		// A new adapter is built on every load, replacing the previous listing.
		adapter = new AccessoryAdapter(this, files, icons);
		fileList.setAdapter(adapter);
		// parentPath is ROOT both at the root and one level below it, so the saved scroll
		// position is applied in both cases.
		if (parentPath.equals(ROOT)) {
			fileList.setSelectionFromTop(scrollPosition, scrollOffset);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_accessory_back:
			finish();
			break;
		case R.id.txt_back_layer:
			// parentPath was set by the last loadFiles, so each tap goes up one level until ROOT
			// is reached.
			currentPath = parentPath;
			this.loadFiles();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 记住根目录列表的滚动位置，返回时恢复
		if (currentPath.equals(ROOT)) {
			this.scrollPosition = position;
			// getTop is the row's pixel offset from the top of the list, the second argument later
			// given to setSelectionFromTop.
			this.scrollOffset = view.getTop();
		}
		// Directories are entered. Files are recorded through the uploader and added to
		// AppConfig.mediaFiles and thumbnails together.
		if (((ArticleInfo) files.get(position)).getTitle().equals("dir")) {
			currentPath = ((ArticleInfo) files.get(position)).getUrl();
			this.loadFiles();
		} else {
			ArticleInfo fileInfo = (ArticleInfo) files.get(position);
			// The row is marked with author "true" before it is shared through
			// AppConfig.mediaFiles.
			fileInfo.setAuthor("true");
			uploader
					.insertFile(fileInfo.getUrl(), ServiceDirectory
							.getFileCategory(fileInfo.getDate()), "", "");
			// mediaFiles and thumbnails grow in step, one entry each per selection. Tapping the
			// same file again adds it again.
			AppConfig.mediaFiles.add(fileInfo);
			AppConfig.thumbnails.add(BitmapFactory.decodeResource(
					getResources(), R.drawable.alarm_file_down));
			Toast.makeText(this, "该文件已加入上传列表", Toast.LENGTH_SHORT).
     show();
		}
	}
}
