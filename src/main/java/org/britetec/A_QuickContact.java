/*
 * Shows one category of service phone numbers from ServiceDirectory as a list and, after a
 * confirmation dialog, builds a call intent for the tapped entry. onCreate reads the category from
 * the launching intent's action and stores it in contactType. onItemClick uses that same code to
 * pick the number array and indexes it by list position, so each names array must line up with its
 * numbers array. The dialog's sure and cancel buttons get ContactActionListener and
 * ContactDismissListener, each given this activity and the dialog.
 */
package org.britetec;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.cyvito.adapter.QuickNumAdapter;
import org.cyvito.dialog.MessageDialog;
import org.drariria.util.ServiceDirectory;

public class A_QuickContact extends Activity implements AdapterView.OnItemClickListener {
private ListView listView;
private QuickNumAdapter adapter;
/**
 * Package-visible and replaced on every item click before the dialog is shown, so it holds the
 * call for the most recently tapped number.
 */
Intent callIntent;
/**
 * Stays -1 until onCreate matches an action. Values 1 to 4 select the police, traffic, government
 * and carrier arrays, in both onCreate and onItemClick.
 */
private int contactType=-1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_quick_contact);
		listView=(ListView)findViewById(R.id.quick_num_list);
		listView.setOnItemClickListener(this);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		String type=getIntent().getAction();
		// These action strings are the ones A_QuickNum uses when it starts this activity for each
		// of its pages.
		if (type.equals("android.intent.action.A_QuickPoliceContact")) {
			contactType=1;
			adapter=new QuickNumAdapter(this, ServiceDirectory.policeNames, ServiceDirectory.policeNumbers);
		}else if (type.equals("android.intent.action.A_QuickTrafficContact")) {
			contactType=2;
			adapter=new QuickNumAdapter(this, ServiceDirectory.trafficNames, ServiceDirectory.trafficNumbers);
		}else if (type.equals("android.intent.action.A_QuickLinkContact")) {
			contactType=3;
			adapter=new QuickNumAdapter(this, ServiceDirectory.governmentNames, ServiceDirectory.governmentNumbers);
		}else if (type.equals("android.intent.action.A_QuickPublicContact")) {
			contactType=4;
			adapter=new QuickNumAdapter(this, ServiceDirectory.carrierNames, ServiceDirectory.carrierNumbers);
		}		
		listView.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Uri uri=null;
		switch (contactType) {
		case 1:
			// position is the row index in an adapter built from the same category's arrays. For
			// example, tapping the third police row dials policeNumbers[2].
			uri=Uri.parse("tel:"+ServiceDirectory.policeNumbers[position]);
			break;
		case 2:
			uri=Uri.parse("tel:"+ServiceDirectory.trafficNumbers[position]);
			break;
		case 3:
			uri=Uri.parse("tel:"+ServiceDirectory.governmentNumbers[position]);
			break;
		case 4:
			uri=Uri.parse("tel:"+ServiceDirectory.carrierNumbers[position]);
			break;
		default:break;
		}
		// ACTION_CALL with a tel: URI targets a direct call rather than opening the dialer.
		callIntent=new Intent(Intent.ACTION_CALL, uri);
		MessageDialog dialog=new MessageDialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle("温馨提示");
		dialog.setContent("确定拨打该电话吗？");
		dialog.getSureButton().setOnClickListener(new ContactActionListener(this, dialog));
		dialog.getCancelButton().setOnClickListener(new ContactDismissListener(this, dialog));
		dialog.show();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	
	
	
	
}
