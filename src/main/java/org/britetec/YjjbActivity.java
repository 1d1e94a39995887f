/*
 * Menu screen where each tapped row opens a sub-screen. Search and report rows open their own
 * activities directly. The guide, notice and case rows open YjjbZnActivity with type "1" and a
 * page address on the configured host, and the list row passes type "2" instead. Although this is
 * an ActivityGroup, children start through startActivity, so each opens as a separate screen
 * rather than an embedded view.
 */
package org.britetec;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class YjjbActivity extends ActivityGroup implements View.OnClickListener{
	/**
	 * Built once when the class loads, so a later change to AppConfig.HOST is not reflected. It is
	 * not read anywhere in this class.
	 */
	public static String url = "http://" + org.drariria.util.AppConfig.HOST + ":38888/CrimeReports_App/Service.asmx";
	
	/**
	 * Holds this activity, set in onCreate, and used as the context for every launched Intent.
	 */
	private Context context;
	
	private Button backButton;
	private LinearLayout searchLayout;
	private LinearLayout jbLayout;
	private LinearLayout jbznLayout;
	private LinearLayout jbNoticeLayout;
	private LinearLayout jbCaseLayout;
	private LinearLayout jbListLayout;
	@Override
	public void onClick(View v) {
		// Stays null for the back button and unknown ids, so only the row cases reach
		// startActivity.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.yjjb_back:
			finish();
			break;
		case R.id.yjjb_search_layout:
			intent = new Intent(context,YjjbSearchActivity.class);
			break;
		case R.id.yjjb_jb_layout:
			intent = new Intent(context,YjjbJbActivity.class);
			break;
		case R.id.yjjb_jbzn_layout:
			intent = new Intent(context,YjjbZnActivity.class);
			intent.putExtra("type", "1");
			intent.putExtra("uri", "http://" + org.drariria.util.AppConfig.HOST + ":38888/CrimeReports/Guide.aspx");
			break;
		case R.id.yjjb_jbnotice_layout:
			intent = new Intent(context,YjjbZnActivity.class);
			intent.putExtra("type", "1");
			intent.putExtra("uri", "http://" + org.drariria.util.AppConfig.HOST + ":38888/CrimeReports/Notice.aspx");
			break;
		case R.id.yjjb_jbcase_layout:
			intent = new Intent(context,YjjbZnActivity.class);
			intent.putExtra("type", "1");
			intent.putExtra("uri", "http://" + org.drariria.util.AppConfig.HOST + ":38888/CrimeReports/Case.aspx");
			break;
		case R.id.yjjb_jblist_layout:
			intent = new Intent(context, YjjbZnActivity.class);
			// Unlike the other YjjbZnActivity rows, this one passes type "2" and uri "0" in place
			// of a page address.
			intent.putExtra("type", "2");
			intent.putExtra("uri", "0");
			break;
		default:
			break;
		}
		if(intent!=null)
			startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yjjb);
		
		context = this;
		
		backButton = (Button) this.findViewById(R.id.yjjb_back);
		searchLayout = (LinearLayout) this.findViewById(R.id.yjjb_search_layout);
		jbLayout = (LinearLayout) this.findViewById(R.id.yjjb_jb_layout);
		jbznLayout = (LinearLayout) this.findViewById(R.id.yjjb_jbzn_layout);
		jbNoticeLayout = (LinearLayout) this.findViewById(R.id.yjjb_jbnotice_layout);
		jbCaseLayout = (LinearLayout) this.findViewById(R.id.yjjb_jbcase_layout);
		jbListLayout = (LinearLayout) this.findViewById(R.id.yjjb_jblist_layout);
		
		backButton.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		jbLayout.setOnClickListener(this);
		jbznLayout.setOnClickListener(this);
		jbNoticeLayout.setOnClickListener(this);
		jbCaseLayout.setOnClickListener(this);
		jbListLayout.setOnClickListener(this);
	}
}
