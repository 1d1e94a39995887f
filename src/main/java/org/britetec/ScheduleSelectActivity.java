/*
 * Lets the user pick one entry from a searchable list and returns its id and name to the caller as
 * the activity result. The "type" extra chooses the mode: 1 lists LocationInfo records held in
 * areas, 2 lists LevelInfo records held in campuses, and any other value leaves the list empty.
 * loadSchedules fills the source list from the local store or the remote client, and
 * refreshDisplayList then rebuilds displayNames from it. onItemClick maps a clicked position back
 * into that same source list, so the two methods must run in that order after each change. The
 * first load is started in onCreate by ScheduleLoadTask, behind a progress dialog.
 */
package org.britetec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cyvito.adapter.ScheduleSelectAdapter;
import org.cyvito.model.LevelInfo;
import org.cyvito.model.LocationInfo;
import org.cyvito.store.FolderStore;
import org.cyvito.dao.SqliteDataStore;
import org.cyvito.net.DataService;
import org.cyvito.f.remote.ReservationClient;

public class ScheduleSelectActivity extends Activity implements
		android.view.View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView titleView;
	private Button backButton;
	private Button commitButton;
	private Button locationButton;
	private EditText searchEdit;
	private ImageView searchImage;
	private ListView listView;
	private String title;
	private String hint;
	private String account;
	private String password;
	Context context;
	private ScheduleSelectAdapter adapter;
	/**
	 * Shared with the adapter by reference and only cleared and refilled in place, so the adapter
	 * always reads the current names.
	 */
	private List displayNames;
	private int selectType = 0;
	private String picId = "-1";
	private FolderStore dao;
	private DataService api;
	/**
	 * The adapter is given this same handler, so messages sent from list rows arrive at
	 * ScheduleHandler.
	 */
	private Handler handler = new ScheduleHandler(this);
	/**
	 * Stays true until the first mode-2 load; while it is true, loadSchedules fetches levels from
	 * the remote client and ignores the search text.
	 */
	private boolean firstLoad;
	boolean searchMode;
	ImageView cleanImage;
	ProgressDialog progressDialog;
	/**
	 * Public and static, so it outlives this instance and can be read from other classes; onCreate
	 * replaces it with a fresh list each time.
	 */
	public static List areas;
	private List campuses;
	private TextWatcher textWatcher = new SearchTextWatcher(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_select);
		this.title = getIntent().getExtras().getString("title");
		this.hint = getIntent().getExtras().getString("hint");
		// Only 1 and 2 are handled, and in mode 2 the location button is hidden below.
		this.selectType = getIntent().getExtras().getInt("type");
		this.picId = getIntent().getExtras().getString("picId");
		account = getIntent().getExtras().getString("account");
		password = getIntent().getExtras().getString("pwd");
		firstLoad = true;
		searchMode = false;
		context = this;
		dao = new SqliteDataStore(context);
		api = new ReservationClient();
		titleView = (TextView) findViewById(R.id.schedule_select_title);
		backButton = (Button) findViewById(R.id.schedule_select_back);
		commitButton = (Button) findViewById(R.id.schedule_select_commit);
		locationButton = (Button) findViewById(R.id.schedule_select_location);
		searchEdit = (EditText) findViewById(R.id.schedule_select_search);
		searchImage = (ImageView) findViewById(R.id.schedule_select_img_search);
		cleanImage = (ImageView) findViewById(R.id.schedule_select_img_clean);
		listView = (ListView) findViewById(R.id.schedule_select_list);
		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		locationButton.setOnClickListener(this);
		searchImage.setOnClickListener(this);
		cleanImage.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		searchEdit.addTextChangedListener(textWatcher);
		if (2 == selectType) {
			locationButton.setVisibility(View.GONE);
		}
		areas = new ArrayList();
		campuses = new ArrayList();
		displayNames = new ArrayList();
		adapter = new ScheduleSelectAdapter(context, displayNames, handler,
				selectType);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(adapter);
		titleView.setText(title);
		searchEdit.setHint(hint);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在查询...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		new ScheduleLoadTask(this).execute();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.schedule_select_back:
			finish();
			break;

		case R.id.schedule_select_location:
			// Opens the location screen with an empty LocationInfo and passes the type as the
			// string "1", not an int; no result is awaited.
			Intent intent = new Intent(context, AreaLocationActivity.class);
			intent.putExtra("bean", new LocationInfo());
			intent.putExtra("type", "1");
			startActivity(intent);
			break;

		case R.id.schedule_select_img_search:
			// The search runs directly in the click handler, and the filter text is trimmed, so
			// leading or trailing spaces never change the query.
			loadSchedules(searchEdit.getText().toString().trim());
			refreshDisplayList();
			break;

		case R.id.schedule_select_img_clean:
			// Clearing resets the field and reloads with an empty filter; in mode 1 this can
			// refill from the remote service when the store is empty and searchMode is off.
			searchEdit.setText("");
			loadSchedules("");
			refreshDisplayList();
			break;
		}
	}

	/**
	 * Fills areas or campuses for filter s. In mode 1 the store is queried first, and records are
	 * fetched from the service with a fixed starting date string and cached only when the store
	 * returns nothing and searchMode is off. A search that finds nothing therefore stays empty. In
	 * mode 2 the first call replaces the cached levels with the remote list for picId, and later
	 * calls read the cache filtered by s.
	 */
	final void loadSchedules(String s) {
		if (1 == selectType) {
			List list = dao.findLocations(s);
			if (list.size() == 0 && !searchMode) {
				list = api.listArchived(account, password, "2000-01-01");
				dao.saveLocations(list);
			}
			// Cleared and refilled in place, because areas is static and shared.
			areas.clear();
			areas.addAll(list);
		} else if (2 == selectType) {
			campuses.clear();
			if (firstLoad) {
				List list = api.listByKey(account, password, picId);
				dao.clearLevels();
				dao.saveLevels(list);
				campuses.addAll(list);
				firstLoad = false;
			} else {
				campuses.addAll(dao.findLevels(s));
			}
		}
	}

	final void refreshDisplayList() {
		displayNames.clear();
		if (1 == selectType) {
			for (int i = 0; i < areas.size(); i++) {
				// In mode 1 each row shows the record's getPhone value, which onItemClick also
				// returns as the name.
				displayNames.add(((LocationInfo) areas.get(i)).getPhone());
			}

		} else if (2 == selectType) {
			// Sorting campuses itself, not just the names, keeps list positions aligned with the
			// lookup in onItemClick.
			Collections.sort(campuses, new CollatorComparator(this));
			for (int i = 0; i < campuses.size(); i++) {
				displayNames.add(((LevelInfo) campuses.get(i)).getName());
			}
		}
		adapter.notifyDataSetChanged();
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Position -1 means nothing is selected, so the toast asks for a choice.
		if (-1 == position) {
			Toast.makeText(context, "请选择" + hint, Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			if (1 == selectType) {
				// The position indexes areas or campuses directly. This holds only while
				// displayNames is built from them in the same order.
				intent.putExtra("id", ((LocationInfo) areas.get(position)).getTitle());
				intent.putExtra("name",
						((LocationInfo) areas.get(position)).getPhone());
			} else if (2 == selectType) {
				intent.putExtra("id", ((LevelInfo) campuses.get(position)).getCode());
				intent.putExtra("name",
						((LevelInfo) campuses.get(position)).getName());
			}
			// The caller reads the "id" and "name" extras.
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
