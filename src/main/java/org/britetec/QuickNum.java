/*
 * Lists department phone numbers grouped in sections and offers to call one. Tapping a row builds
 * an ACTION_CALL intent for that row's number. It then asks for confirmation in an alert dialog
 * whose buttons are handled by listeners given this activity. The back button finishes the screen.
 */
package org.britetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import org.cyvito.adapter.SectionedQuickNumAdapter;
import org.drariria.util.ServiceDirectory;

/**
 * 此类描述的是：快捷号码
 */
public class QuickNum extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	// 显示快捷号码的列表
 	private ListView numberList;
	private Button backButton;

	// 显示快捷号码列表的适配器
	private SectionedQuickNumAdapter adapter;
	
	Intent callIntent;

	@Override
	public void onClick(View v) {
		// The back button is the only view registered with this listener, so any click here
		// finishes the screen.
		finish();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quick_number);

		numberList = (ListView) findViewById(R.id.quick_num_list); // 快捷号码列表
		backButton = (Button) findViewById(R.id.btn_quick_num_back);// 返回按钮
		backButton.setOnClickListener(this);
		// Row taps go to onItemClick below, which asks before any call.
		numberList.setOnItemClickListener(this);

		// 设置列表的选取模式（单选）
		numberList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		// 加载快捷号码列表
		adapter = new SectionedQuickNumAdapter(this, ServiceDirectory.getDepartments());
		numberList.setAdapter(adapter);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The adapter maps the list position to the number text, which is appended to the tel:
		// scheme.
		Uri uri = Uri.parse("tel:" + adapter.getSectionItem(position));
		
		// The intent is stored in the field and not started in this method; each tap replaces it.
		callIntent = new Intent(Intent.ACTION_CALL, uri);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Both button listeners receive this activity; the dialog is shown straight from the
		// builder.
		builder.setTitle("提示").setMessage("确定拨打该电话吗？") 
				.setPositiveButton("确定", new QuickNumCallClickListener(this)) //确定按钮点击事件
				.setNegativeButton("取消", new QuickNumCancelClickListener(this)) //取消按钮点击事件
				.show();
	}

	@Override
	protected void onPause() {
		Log.d("BlackNum", "onPause...");
		super.onPause();
	}

	@Override
	protected void onResume() {
		Log.d("BlackNum", "onResume...");
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}


}
