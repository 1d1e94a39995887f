/*
 * Lets the user choose which areas the news subscription covers and saves that choice in
 * preferences. The shown names come from array_list_area, where entry 0 acts as an "all areas"
 * switch; array_list supplies the full area count. Checked states live in SubscribedAreaAdapter's
 * static map, and the chosen names, never entry 0, live in selectedAreas. onResume rebuilds both
 * from the saved comma list, onItemClick keeps them in step and keeps at least one area selected,
 * and onPause writes them back.
 */
package org.britetec;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cyvito.adapter.SubscribedAreaAdapter;
import org.drariria.util.AppConfig;

public class SettingChoiceAreaActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{

	private Button backButton;
	private ListView areaListView;
	
	private SubscribedAreaAdapter areaAdapter;
	private List areaNames;
	private List allAreaNames;
	private List selectedAreas;
	private Context context;
	
	private SharedPreferences settingsPrefs;
	private SharedPreferences.Editor settingsEditor;
	private SharedPreferences newsAreaPrefs;
	
	private String logTag = "SettingChoiceAreaActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingsnewsectarea);
		settingsPrefs = getSharedPreferences("szga", Context.MODE_PRIVATE);
		newsAreaPrefs = getSharedPreferences("newsArea", Context.MODE_PRIVATE);
		settingsEditor = settingsPrefs.edit();
		context = this;
		
		backButton = (Button) findViewById(R.id.btn_setting_news_subscribeing_back);
		areaListView = (ListView) findViewById(R.id.lv_set_news_subscrided_choice);
		
		backButton.setOnClickListener(this);
		areaListView.setOnItemClickListener(this);
		areaNames = Arrays.asList(getResources().getStringArray(R.array.array_list_area));
		allAreaNames = Arrays.asList(getResources().getStringArray(R.array.array_list));
		selectedAreas = new ArrayList();
		areaAdapter = new SubscribedAreaAdapter(context, areaNames);
		areaListView.setAdapter(areaAdapter);
	}
	
	@Override
	protected void onPause() {
		// Joins the selections with commas and drops the trailing one, so ["A", "B"] becomes
		// "A,B," and then "A,B"; with nothing selected, a fixed default area name is saved
		// instead.
		String temp_area_string = "";
		for(int i = 0; i < selectedAreas.size(); i++) {
			temp_area_string += (String)selectedAreas.get(i) + ",";
		}
		temp_area_string = temp_area_string.length() > 0 ? temp_area_string.substring(0, temp_area_string.length()-1) : "罗湖区";
		settingsEditor.putString(AppConfig.NEWS_AREA, temp_area_string);
		settingsEditor.commit();
		super.onPause();
		Log.d(logTag, "arrlsNewsAreaShow = " + selectedAreas.toString());
		// This second preference stores the List.toString form, with brackets and ", " separators,
		// not the comma list saved above.
		newsAreaPrefs.edit().putString("arealist", selectedAreas.toString()).commit();
		
	}
	
	@Override
	protected void onResume() {
		int i, j;
		// When nothing is saved, the default is the single name that the check below treats as all
		// areas.
		String[] localAreaArray = settingsPrefs.getString(AppConfig.NEWS_AREA, "深圳市").split(",");
		selectedAreas.clear();
		//如果所有区域都订阅了，或者只订阅了深圳，勾选"全部区域"
		if(localAreaArray.length == allAreaNames.size() || 
				(localAreaArray.length == 1 && localAreaArray[0].equals("深圳市"))) {
			for(i = 0; i < areaNames.size(); i++) {
				SubscribedAreaAdapter.getCheckedStates().put(i, true);
				// Entry 0 is checked but kept out of selectedAreas, so that list holds only real
				// areas.
				if(i != 0)
					selectedAreas.add((String) areaNames.get(i));
			}
		} else {
			for(i = 0; i < areaNames.size(); i++) {
				// Each saved name must match a display name exactly; saved names missing from the
				// list are dropped.
				for(j=0; j<localAreaArray.length; j++) {
					if(localAreaArray[j].equals(areaNames.get(i))) {
						SubscribedAreaAdapter.getCheckedStates().put(i, true);
						selectedAreas.add((String) areaNames.get(i));
					}
				}
			}
		}
		super.onResume();
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.btn_setting_news_subscribeing_back:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if(position==0){
			// Tapping "all" while it is checked clears every box but falls back to entry 1, so one
			// area always stays selected; tapping it while unchecked selects every area.
			if((Boolean) SubscribedAreaAdapter.getCheckedStates().get(position)) {
				for(int j=0; j<areaNames.size(); j++) {
					SubscribedAreaAdapter.getCheckedStates().put(j, false);
				}
				selectedAreas.clear(); //清除所有保存的选择的项
				selectedAreas.add((String) areaNames.get(1));
				SubscribedAreaAdapter.getCheckedStates().put(1, true);	
			} else {
				selectedAreas.clear(); //清除所有保存的选择的项
				for(int j=0; j<areaNames.size(); j++) {
					if(j!=0) {
						selectedAreas.add((String) areaNames.get(j));
					}
					SubscribedAreaAdapter.getCheckedStates().put(j, true);
				}
			}
		} else if((Boolean) SubscribedAreaAdapter.getCheckedStates().get(position)){
			SubscribedAreaAdapter.getCheckedStates().put(0, false);
			SubscribedAreaAdapter.getCheckedStates().put(position, false);
			selectedAreas.remove(areaNames.get(position));
			if(selectedAreas.size() == 0) {
				Toast.makeText(this, "必须选中一个区域！", Toast.LENGTH_SHORT).show();
				selectedAreas.add((String) areaNames.get(1));
				SubscribedAreaAdapter.getCheckedStates().put(1, true);
			}
		} else {
			SubscribedAreaAdapter.getCheckedStates().put(position, true);
			selectedAreas.add((String) areaNames.get(position));
			// "All" is checked again only when the selected count equals array_list's size, which
			// requires array_list to have one entry fewer than array_list_area.
			if(selectedAreas.size() == allAreaNames.size())
				SubscribedAreaAdapter.getCheckedStates().put(0, true);
		}
		// Both the shared map and selectedAreas have changed, so the adapter redraws its rows.
		areaAdapter.notifyDataSetChanged();
	}

}
