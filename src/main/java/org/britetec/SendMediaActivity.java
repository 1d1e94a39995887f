/*
 * Collects an alarm report (type, date, relation, address and message) and keeps the draft in the
 * "media_info" preferences between visits. It then uploads the report together with the media
 * files listed in AppConfig. onCreate starts a SosController, and onDestroy releases it. onResume
 * loads the draft and creates the editor that onPause and onDestroy write through. Type and
 * relation come from single-choice dialogs built on first use, and the date comes from a managed
 * DatePickerDialog reached through alarmTimeHandler. A valid send starts the controller's send and
 * hands a progress dialog, the controller's data and uploadHandler to CacheUtil; after that the
 * saved draft is erased when the activity is destroyed.
 */
package org.britetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.cyvito.model.ArticleInfo;
import org.drariria.util.AppConfig;
import org.drariria.util.CacheUtil;
import org.drariria.util.ServiceDirectory;
import org.drariria.util.ToastUtil;

public class SendMediaActivity extends Activity implements View.OnClickListener,
		View.OnFocusChangeListener, AdapterView.OnItemClickListener {

	private LinearLayout typeLayout;
	private LinearLayout timeLayout;
	private LinearLayout relationLayout;

	private Button sendButton;
	private Button backButton;

	private TextView typeText;
	TextView timeText;
	private TextView relationText;

	private EditText addressEdit;
	private EditText msgEdit;

	private ListView typeList;
	private ListView relationList;
	private AlertDialog typeDialog;
	private AlertDialog relationDialog;

	/**
	 * The date chosen in the picker, with month zero-based as in Calendar; these values seed both
	 * the picker and the displayed text.
	 */
	int year, month, day;
	private String currentDate;
	String logTag = "SendMediaActivity";
	private SharedPreferences prefs = null;
	private SharedPreferences.Editor prefsEditor = null;
	org.cyvito.callui.SosController sosController;
	/**
	 * Set once an upload has started, so that onDestroy clears the saved draft.
	 */
	private boolean uploaded = false;
	/**
	 * Records whether the controller reported a Wi-Fi link when the screen opened.
	 */
	public boolean onWifiAtStart = false;
	public boolean finished = false;
	private Handler locationHandler = new SendMediaHandler(this);

	ProgressDialog uploadDialog;

	/**
	 * Counts the entries whose author field is the string "true"; the count becomes the upload
	 * dialog's maximum, and an empty list gives 0.
	 */
	private static int countChecked(List<ArticleInfo> info) {
		int count = 0;
		for (int i = 0; i < info.size(); i++) {
			if (info.get(i).getAuthor().equals("true")) {
				count++;
			}
		}
		return count;
	}

	// Shows the chosen date as yyyy-MM-dd
	static void updateDateDisplay(SendMediaActivity activity) {
		// Month is stored zero-based, so one is added before padding; month index 8 with day 5
		// produces "-09-05", while day 12 stays "12".
		activity.timeText.setText(String.valueOf(activity.year)
				+ "-"
				+ (activity.month + 1 < 10 ? "0" + (activity.month + 1)
						: (activity.month + 1))
				+ "-"
				+ (activity.day < 10 ? ("0" + activity.day) : activity.day));
	}

	/**
	 * Handed to the DatePickerDialog in onCreateDialog, so DateSetListener receives the date the
	 * user picks.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(
			this);

	String mediaFlag = "false";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_alarm_message);

		typeLayout = (LinearLayout) findViewById(R.id.lay_media_alarm_type);
		typeLayout.setOnClickListener(this);
		timeLayout = (LinearLayout) findViewById(R.id.lay_media_alarm_time);
		timeLayout.setOnClickListener(this);
		relationLayout = (LinearLayout) findViewById(R.id.lay_media_alarm_relation);
		relationLayout.setOnClickListener(this);

		sendButton = (Button) findViewById(R.id.btn_media_alarm_send);
		sendButton.setOnClickListener(this);

		backButton = (Button) findViewById(R.id.btn_media_alarm_back);
		backButton.setOnClickListener(this);

		typeText = (TextView) findViewById(R.id.tv_media_alarm_type);
		timeText = (TextView) findViewById(R.id.tv_media_alarm_time);
		relationText = (TextView) findViewById(R.id.tv_media_alarm_relation);

		msgEdit = (EditText) findViewById(R.id.edt_media_alarm_msg);
		msgEdit.setOnFocusChangeListener(this);

		addressEdit = (EditText) findViewById(R.id.edt_media_alarm_address);

		sosController = new org.cyvito.callui.SosController(locationHandler,
				this, 1);
		// Read before start(), so the value reflects the connection as the screen opened.
		onWifiAtStart = sosController.isLinkWifi();
		Log.d(logTag, "sosController.isLinkWifi()= "
				+ sosController.isLinkWifi());

		sosController.start();
		sosController.startListening();

		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		// Today as yyyyMMdd digits with no separators, fixed at onCreate; the send check compares
		// the chosen date against it as integers.
		currentDate = String.valueOf(year)
				+ (month + 1 < 10 ? "0" + (month + 1) : (month + 1))
				+ (day < 10 ? ("0" + day) : day);
		typeList = new ListView(this);
		// The two lists only need distinct ids, because onItemClick tells them apart by comparing
		// parent.getId().
		typeList.setId(123);
		typeList.setBackgroundResource(R.drawable.agreement_bg);
		typeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		typeList.setCacheColorHint(0);
		typeList.setSelected(true);
		typeList.setItemsCanFocus(true);
		typeList.setItemChecked(1, true);
		typeList.setOnItemClickListener(this);
		typeList.setPadding(5, 0, 0, 0);

		relationList = new ListView(this);
		relationList.setId(456);
		relationList.setBackgroundResource(R.drawable.agreement_bg);
		relationList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		relationList.setCacheColorHint(0);
		relationList.setSelected(true);
		relationList.setItemsCanFocus(true);
		relationList.setItemChecked(1, true);
		relationList.setOnItemClickListener(this);
		relationList.setPadding(5, 0, 0, 0);
		// A static flag shared through AppConfig, reset here and again before each upload.
		AppConfig.uploadStopped = false;
	}

	protected void onResume() {
		Log.d(logTag, "你进入了onResume函数");
		// The editor is created here and used by onPause and onDestroy, which relies on onResume
		// running before them.
		prefs = this.getSharedPreferences("media_info", MODE_PRIVATE);
		prefsEditor = prefs.edit();

		typeText.setText(prefs.getString("media_alarm_type", ""));
		// With no saved draft, the date defaults to today as formatted by Tools.formatDay. That
		// text must become plain digits once dashes are removed, or Integer.parseInt throws during
		// the send check.
		timeText.setText(prefs.getString("media_alarm_time",
				org.drariria.util.Tools.formatDay(new Date())));
		relationText
				.setText(prefs.getString("media_alarm_relation", ""));
		addressEdit
				.setText(prefs.getString("media_alarm_address", ""));
		msgEdit.setText(prefs.getString("media_alarm_msg", ""));
		super.onResume();
	}

	public void setAlarmTime(View v) {
		// Posts a message with what set to 0 to alarmTimeHandler, whose DialogHandler receives the
		// request.
		Message msg = new Message();
		if (timeLayout.equals(v)) {
			msg.what = 0;
		}
		alarmTimeHandler.sendMessage(msg);
	}

	Handler alarmTimeHandler = new DialogHandler(this);

	/**
	 * Dialog id 1 is the date picker; as a managed dialog it is built once from the stored year,
	 * month and day, and other ids return null.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case 1:
			Log.d(logTag, "创建时间控件弹出框onCreateDialog ");
			dialog = new DatePickerDialog(this, dateSetListener, year, month,
					day);
			break;
		}
		return dialog;
	}

	/**
	 * Runs before each showing, so the reused picker is reset to the stored date instead of
	 * keeping whatever it last showed.
	 */
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 1:
			Log.d(logTag, "准备时间控件弹出框onPrepareDialog ");
			((DatePickerDialog) dialog).updateDate(year, month, day);
			break;
		}
	}

	protected void onPause() {
		Log.d(logTag, "你进入了onPause函数");
		// Saves every field as text so onResume can restore the draft; commit writes synchronously
		// before the activity pauses.
		prefsEditor.putString("media_alarm_type", typeText.getText().toString());
		prefsEditor.putString("media_alarm_time", timeText.getText().toString());
		prefsEditor.putString("media_alarm_relation", relationText.getText()
				.toString());
		prefsEditor.putString("media_alarm_address", addressEdit.getText()
				.toString());
		prefsEditor.putString("media_alarm_msg", msgEdit.getText().toString());
		prefsEditor.commit();
		super.onPause();
	}

	protected void onDestroy() {
		super.onDestroy();
		sosController.release();
		// A started upload means the draft was sent, so the fields onPause just saved are wiped
		// and the next visit starts empty.
		if (uploaded) {
			Log.d(logTag, "editor.clear()" + ";");
			prefsEditor.clear();
			prefsEditor.commit();
		}
		// The wait runs on its own thread, so onDestroy returns without blocking.
		new Thread(new WifiCloseWaiter(this)).start();
	}

	private DialogInterface.OnKeyListener keyListener = new CancelKeyListener(this);

	public Handler uploadHandler = new FinishHandler(this);

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_media_alarm_type:
			// The adapter and dialog are built on the first tap and reused afterwards, so typeList
			// is attached to a dialog only once.
			if (null == typeDialog) {
				List<String> reportTypeList = ServiceDirectory.getReportTypes();
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_list_item_single_choice,
						reportTypeList);
				typeList.setAdapter(adapter);
				typeDialog = new AlertDialog.Builder(this).create();
				typeDialog.setView(typeList, 0, 0, 0, 0);
			}
			typeDialog.show();
			break;

		case R.id.lay_media_alarm_time:
			setAlarmTime(v);
			break;

		case R.id.lay_media_alarm_relation:
			if (null == relationDialog) {
				Log.d(logTag, "第一次点击与受害人关系弹出框");
				List<String> relationshipList = ServiceDirectory
						.getRelationTypes();
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_list_item_single_choice,
						relationshipList);
				relationList.setAdapter(adapter);
				relationDialog = new AlertDialog.Builder(this).create();
				relationDialog.setView(relationList, 0, 0, 0, 0);
				relationDialog.show();
			} else {
				Log.d(logTag, "第N+1次点击与受害人关系弹出框");
				relationDialog.show();
			}
			break;

		case R.id.btn_media_alarm_back:
			finish();
			break;

		case R.id.btn_media_alarm_send:
			boolean isComplete = false;

			// Fields are checked in order, and only the first failure shows a toast; its text is
			// the field's label with colons removed, plus a suffix.
			if (typeText.getText() == null
					|| typeText.getText().toString().equals("")
					|| typeText.getText().toString().length() == 0) {
				ToastUtil.show(
						this,
						getResources()
								.getString(R.string.alarm_type)
								.replace(":", "").concat("不能为空！"));
				isComplete = false;
			}

			else if (timeText.getText() == null
					|| timeText.getText().toString().equals("")
					|| timeText.getText().toString().length() == 0) {
				ToastUtil.show(
						this,
						getResources()
								.getString(R.string.alarm_time)
								.replace(":", "").concat("不能为空！"));
				isComplete = false;
			} else {
				// Removing the dashes turns the chosen date into yyyyMMdd. With zero padding,
				// numeric order matches date order, so a larger number is a later day and a future
				// date is rejected.
				String time = timeText.getText().toString().replace("-", "")
						.trim();
				Log.d(logTag, "日期比较：time=" + time + "      currentTime="
						+ currentDate);
				if (Integer.parseInt(time) > Integer.parseInt(currentDate)) {
					ToastUtil.show(this, getResources()
							.getString(R.string.alarm_time).replace(":", "")
							.concat("所选日期大于当前日期！"));
					isComplete = false;
				}

				else if (relationText.getText() == null
						|| relationText.getText().toString().equals("")
						|| relationText.getText().toString().length() == 0) {
					ToastUtil.show(
							this,
							getResources()
									.getString(R.string.alarm_relationship)
									.replace(":", "").concat("不能为空！"));
					isComplete = false;
				}

				else if (addressEdit.getText() == null
						|| addressEdit.getText().toString().equals("")
						|| addressEdit.getText().toString().length() == 0) {
					ToastUtil.show(
							this,
							getResources()
									.getString(R.string.alarm_address)
									.replace(":", "").concat("不能为空！"));
					isComplete = false;
				}

				else if (msgEdit.getText() == null
						|| msgEdit.getText().toString().equals("")
						|| msgEdit.getText().toString().length() == 0) {
					// The details label is used as is, without removing a colon.
					ToastUtil.show(
							this,
							getResources()
									.getString(R.string.alarm_details)
									.concat("不能为空！"));
					isComplete = false;
				}

				else
					isComplete = true;

			}

			// Only a form that passed every check reaches this point. The controller prepares and
			// begins its send, and CacheUtil then uploads the controller's data with uploadDialog
			// and uploadHandler.
			if (isComplete) {
				sosController.prepareSend();
				sosController.beginSend();
				AppConfig.uploadStopped = false;
				uploadDialog = new ProgressDialog(this);
				uploadDialog.setTitle("提示");
				uploadDialog.setMessage("文件正在上传,请稍等…");
				uploadDialog.setCanceledOnTouchOutside(false);
				uploadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				// The bar's maximum is the number of media files marked "true".
				uploadDialog.setMax(countChecked(AppConfig.mediaFiles));
				uploadDialog.setProgress(0);
				uploadDialog.setOnKeyListener(keyListener);
				uploadDialog.show();
				CacheUtil cache = new CacheUtil(this);
				cache.upload(uploadDialog, sosController.getSendData(),
						uploadHandler);
				uploaded = true;
			}
			break;

		default:
			break;
		}
	}

	public void onFocusChange(View view, boolean hasFocus) {
		String s;
		switch (view.getId()) {
		case R.id.edt_media_alarm_msg:
			String hint = msgEdit.getHint().toString();
			// The current hint is kept in the view's tag; focusing hides the hint, and leaving the
			// field empty restores it from the alarm_details string.
			msgEdit.setTag(hint);
			if (hasFocus) {
				msgEdit.setHint("");
			} else {
				s = msgEdit.getText().toString();
				if (s != null && s.equals("")) {
					msgEdit.setHint(R.string.alarm_details);
				}
			}
			break;
		}
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position indexes the same ServiceDirectory lists the adapters were built from, so
		// those lists must keep their order in between.
		if (parent.getId() == typeList.getId()) {
			// The dialog closes before the chosen text is shown.
			typeDialog.dismiss();
			Log.d(logTag, "onItemClick   position=" + position + "       id=" + id
					+ "     view="
					+ (String) ServiceDirectory.getReportTypes().get(position));
			typeText.setText((CharSequence) ServiceDirectory.getReportTypes().get(position));
		} else if (parent.getId() == relationList.getId()) {
			relationDialog.dismiss();
			relationText.setText((CharSequence) ServiceDirectory.getRelationTypes()
					.get(position));
		}
	}

}
