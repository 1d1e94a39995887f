/*
 * Lists the user's appointments through an AppointmentSearchAdapter over orders, and links to the
 * new-appointment, search and detail screens. The static needsReload is set to 1 in onCreate and
 * cleared in onPause, and onResume runs PopulationLoadTask only while it is 1, so the list loads
 * on first display; any code can set it to 1 to force a reload on the next resume.
 */
package org.britetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.cyvito.adapter.AppointmentSearchAdapter;
import org.cyvito.net.DataService;
import org.cyvito.f.remote.ReservationClient;
import org.cyvito.store.FolderStore;
import org.cyvito.dao.SqliteDataStore;
import org.drariria.util.SharedPrefs;

/**
 * 流动人员登记Activity
 */
public class PopulationActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	
	
	LinearLayout noDataLayout;
	Context context;
	private Button backButton;
	private Button nextButton;
	private Button queryButton;
	ListView orderList;
	List orders ;
	static public int needsReload = 0;
	private SharedPrefs prefs;
	AppointmentSearchAdapter orderAdapter;
	String account;
	String password;
    
	private FolderStore userDao;
	DataService httpClient;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.population_order_query);
		context = this;
		prefs = new SharedPrefs(context, "szga");
		account = prefs.getString("account", "");
		password = prefs.getString("pwd", "");
		httpClient = new ReservationClient();
		// The adapter is built over this same list object.
		orders = new ArrayList();
		needsReload = 1;
		userDao = new SqliteDataStore(context);
		noDataLayout = (LinearLayout)findViewById(R.id.population_order_no_data_layout);
		backButton = (Button)findViewById(R.id.population_order_back);
		nextButton = (Button)findViewById(R.id.population_order_next);
		queryButton  = (Button)findViewById(R.id.population_order_jd);
		orderList = (ListView)findViewById(R.id.population_order_list);
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		orderList.setOnItemClickListener(this);
		queryButton.setOnClickListener(this);
		orderAdapter = new AppointmentSearchAdapter(context,orders);
		orderList.setAdapter(orderAdapter);
	}
	
	protected void onDestroy() {
		super.onDestroy();
		// Clears the stored locations in userDao whenever this screen is destroyed.
		userDao.clearLocations();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(needsReload == 1){
			new PopulationLoadTask(this).execute();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		needsReload = 0;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.population_order_back:
			this.finish();
			break;
		case R.id.population_order_next:
			startActivity( new Intent(context,PopulationActionActivity.class));
			break;
		case R.id.population_order_jd:
			startActivity( new Intent(context,PopulationSearchActivity.class));
			break;
		}
		
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		Intent in = new Intent(context,PopulationDescActivity.class);
		// The tapped element is passed under "bean" and has to be Serializable for this cast to
		// succeed.
		in.putExtra("bean", (Serializable)orders.get(pos));
		  
		startActivity(in);
	}
}
