package org.britetec;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

/** 交通信息处理界面~ */
public class TrafficInfoActivity extends Activity {

	private String[] titles;
	private String[] uris;
	private final int[] icons = new int[]{
			R.drawable.icon_jtzn,
			R.drawable.icon_jszcx,
			R.drawable.icon_jsycx,
			R.drawable.icon_xxbg,
			R.drawable.icon_yuyue
	};
	private ListView titleList;
	private Button backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_info);

		titleList = (ListView) findViewById(R.id.lv_titles);
		titles = getResources().getStringArray(R.array.traffic_titles);
		uris = getResources().getStringArray(R.array.traffic_uris);
		ArrayList<TrafficItem> list = new ArrayList<TrafficItem>();
		for(int i = 0; i < titles.length; i ++){
			list.add(new TrafficItem(titles[i], icons[i],uris[i]));
		}
		TrafficInfoAdapter adapter = new TrafficInfoAdapter(this, list);
		titleList.setAdapter(adapter);

		backButton = (Button)findViewById(R.id.jtgl_back);
		backButton.setOnClickListener(new FinishClickListener(this));
	}
}
