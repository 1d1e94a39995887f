/*
 * Gathers a clue's date, time, text and captured photos or videos. It writes one PayInfo row
 * through LocationDao and one OrderInfo row per file through InterceptDao, all keyed by the same
 * millisecond id. The time fields start at now; the pickers open with them and report through
 * AwardDateSetListener and AwardTimeSetListener. capture and onActivityResult share capturePath,
 * so only the latest capture is checked and added.
 */
package org.britetec;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.cyvito.adapter.AwardReportAdapter;
import org.cyvito.dao.InterceptDao;
import org.cyvito.dao.LocationDao;
import org.cyvito.model.ImageItem;
import org.cyvito.model.OrderInfo;
import org.cyvito.model.PayInfo;
import org.drariria.util.AppConfig;
import org.drariria.util.MediaThumbnails;
import org.drariria.util.ToastUtil;
import org.drariria.util.Tools;

/**
 * 资料发送: a clue with its date and time, text, photos and videos, saved for the report manager.
 */
public class AwardReportDataSendActivity extends Activity implements View.OnClickListener {
	/**
	 * Month is 0-based like Calendar, so it goes straight to DatePickerDialog and Calendar.set;
	 * hour uses the 0–23 range.
	 */
	int year, month, day, hour, minute;
	private TextView dateText;
	private TextView timeText;
	private EditText contentEdit;
	private List items = new ArrayList();
	private AwardReportAdapter adapter;
	/**
	 * Holds the path of the last file handed to the camera; onActivityResult checks that it exists
	 * before adding it.
	 */
	private String capturePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.award_report_send);
		dateText = (TextView) findViewById(R.id.txt_award_report_date);
		timeText = (TextView) findViewById(R.id.txt_award_report_time);
		contentEdit = (EditText) findViewById(R.id.edt_award_report_content);
		adapter = new AwardReportAdapter(this, items);
		((GridView) findViewById(R.id.gv_award_report)).setAdapter(adapter);
		int[] clickable = { R.id.txt_award_report_date, R.id.txt_award_report_time, R.id.btn_award_report_photo,
				R.id.btn_award_report_video, R.id.btn_award_report_save, R.id.btn_award_report_back };
		for (int id : clickable) {
			findViewById(id).setOnClickListener(this);
		}
		Calendar now = Calendar.getInstance();
		year = now.get(Calendar.YEAR);
		month = now.get(Calendar.MONTH);
		day = now.get(Calendar.DAY_OF_MONTH);
		hour = now.get(Calendar.HOUR_OF_DAY);
		minute = now.get(Calendar.MINUTE);
		updateDate(year, month, day);
		updateTime(hour, minute);
	}

	/** month is 0-based. */
	void updateDate(int year, int month, int day) {
		// Adds one to the month for display, so month 0, day 5 shows as -01-05.
		dateText.setText(String.format("%04d-%02d-%02d", year, month + 1, day));
	}

	void updateTime(int hourOfDay, int minute) {
		timeText.setText(String.format("%02d:%02d", hourOfDay, minute));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_award_report_date:
			new DatePickerDialog(this, new AwardDateSetListener(this), year, month, day).show();
			break;
		case R.id.txt_award_report_time:
			// The true argument requests a 24-hour picker, matching hour's HOUR_OF_DAY range.
			new TimePickerDialog(this, new AwardTimeSetListener(this), hour, minute, true).show();
			break;
		case R.id.btn_award_report_photo:
			capture(MediaStore.ACTION_IMAGE_CAPTURE, "image", 1);
			break;
		case R.id.btn_award_report_video:
			capture(MediaStore.ACTION_VIDEO_CAPTURE, "video", 2);
			break;
		case R.id.btn_award_report_save:
			save();
			break;
		case R.id.btn_award_report_back:
			finish();
			break;
		}
	}

	/** The camera app writes to a new file; the request code is the file type (1 photo, 2 video). */
	private void capture(String action, String kind, int type) {
		// Each capture gets a new path, which replaces the one kept for any earlier capture.
		capturePath = Tools.buildMediaFilePath(kind, AppConfig.storageDir);
		Intent intent = new Intent(action);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
		startActivityForResult(intent, type);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled capture, or a camera that wrote no file, adds nothing.
		if (resultCode != RESULT_OK || capturePath == null || !new File(capturePath).exists()) {
			return;
		}
		ImageItem item = new ImageItem();
		item.setUrl(capturePath);
		// Request code 2 is a video and gets a video thumbnail; any other code is a photo with a
		// 100×100 thumbnail.
		if (requestCode == 2) {
			item.setTitle("video");
			item.setImage(MediaThumbnails.createVideoThumbnail(capturePath));
		} else {
			item.setTitle("image");
			item.setImage(MediaThumbnails.createThumbnail(capturePath, 100, 100));
		}
		items.add(item);
		adapter.notifyDataSetChanged();
	}

	/** Saves the clue (its time is the chosen date and time) and its files, then closes. */
	private void save() {
		String content = contentEdit.getText().toString().trim();
		if (content.length() == 0) {
			ToastUtil.show(this, "线索内容不能为空！");
			return;
		}
		Calendar when = Calendar.getInstance();
		// Seconds become 0, but milliseconds keep the value from getInstance, because set() leaves
		// that field alone.
		when.set(year, month, day, hour, minute, 0);
		// The current milliseconds become the id shared by the report row and every file row,
		// linking them.
		String id = String.valueOf(System.currentTimeMillis());
		PayInfo report = new PayInfo();
		report.setOrderNo(id);
		// The PayInfo fields are reused: order number holds the id, pay time the clue text, and
		// pay status the chosen time in milliseconds.
		report.setPayTime(content);
		report.setPayStatus(String.valueOf(when.getTimeInMillis()));
		new LocationDao(this).addItem(report);
		InterceptDao fileStore = new InterceptDao(this);
		for (Object o : items) {
			ImageItem item = (ImageItem) o;
			File file = new File(item.getUrl());
			OrderInfo record = new OrderInfo();
			record.setOrderNo(id);
			// Type code 2 marks a video and 1 a photo, mirroring the request codes used by
			// capture.
			record.setAmount(item.getTitle().equals("video") ? 2 : 1);
			record.setAddress(item.getUrl());
			record.setProductName(file.getName());
			record.setQuantity((int) file.length());
			fileStore.addRecord(record);
		}
		ToastUtil.show(this, "保存成功");
		finish();
	}
}
