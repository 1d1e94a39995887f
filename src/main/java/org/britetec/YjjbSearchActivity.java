/*
 * Wires three buttons in onCreate: back closes the screen, history fills a selection dialog with
 * saved report entries, and search starts a background task with the trimmed code and password.
 * The selection dialog is built once and refilled from a fresh read on each history press.
 * SearchTask and SearchPageListener both receive this activity.
 */
package org.britetec;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.cyvito.dao.AwardReportDaoImpl;
import org.cyvito.dialog.RadioGroupDialog;
import org.cyvito.dialog.SelectDialog;
import org.drariria.util.ToastUtil;

/**
 * Looks up a report's handling status by its code and password (SearchTask) and lets the reporter
 * rate it; the codes of the reports sent from this phone can be picked from a list.
 */
public class YjjbSearchActivity extends Activity implements View.OnClickListener {
	String searchMethod = "Search";
	String markingMethod = "Marking";

	Context context;
	EditText idField;
	EditText pwdField;
	TextView statusText;
	/** The rating dialog, made by SearchTask on the first status found. */
	RadioGroupDialog ratingDialog;
	AsyncTask searchTask;
	SelectDialog recordDialog;
	List records = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yjjb_search);
		context = this;
		idField = (EditText) findViewById(R.id.yjjb_search_id);
		pwdField = (EditText) findViewById(R.id.yjjb_search_pwd);
		statusText = (TextView) findViewById(R.id.yjjb_search_status);
		findViewById(R.id.yjjb_search_back).setOnClickListener(this);
		findViewById(R.id.yjjb_search_history).setOnClickListener(this);
		findViewById(R.id.yjjb_search_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yjjb_search_back:
			finish();
			break;
		case R.id.yjjb_search_history:
			// Re-read from the DAO on every press, replacing the previous list, so entries saved
			// since the last press show up.
			records = new AwardReportDaoImpl(this).getEntries();
			// With no stored entries a toast is shown and no dialog opens.
			if (records.isEmpty()) {
				ToastUtil.show(this, getString(R.string.yjjb_search_no_record));
				break;
			}
			// Created on first use only; later presses reuse the same dialog and listener and only
			// swap in the new items.
			if (recordDialog == null) {
				recordDialog = new SelectDialog(this, this);
				recordDialog.setItemListener(new SearchPageListener(this));
			}
			recordDialog.updateItems(records);
			recordDialog.show();
			break;
		case R.id.yjjb_search_btn:
			String code = idField.getText().toString().trim();
			String password = pwdField.getText().toString().trim();
			// Both fields must be non-empty after trimming, so a field holding only spaces counts
			// as empty and shows the toast.
			if ("".equals(code) || "".equals(password)) {
				ToastUtil.show(this, getString(R.string.yjjb_search_empty));
				break;
			}
			// A new task on every press, because an AsyncTask instance can be executed only once;
			// the field keeps only the latest one.
			searchTask = new SearchTask(this);
			searchTask.execute(code, password);
			break;
		default:
			break;
		}
	}
}
