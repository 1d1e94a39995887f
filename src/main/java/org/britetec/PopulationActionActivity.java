/*
 * Appointment form for a service point: the user picks a point and a business type in
 * ScheduleSelectActivity (request codes 222 and 333), picks a time slot in a TimeWheelPopup,
 * enters name, ID card number and phone, and submits a CaseRecord through PopulationActionTask.
 * Choosing a point starts PopulationQueryThread. The static helpers loadTimeSlots and
 * markSearching update searching, timeItems, timeSlots and timeSlotSelector, and the time row's
 * click handler reads those same fields to pick between a toast and the popup. The account and
 * password come from the "szga" prefs and go with every selector launch and the submit.
 */
package org.britetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.cyvito.model.CaseRecord;
import org.cyvito.model.PersonInfo;
import org.cyvito.model.ReportInfo;
import org.cyvito.model.ScheduleItem;
import org.cyvito.net.DataService;
import org.cyvito.f.remote.ReservationClient;
import org.cyvito.store.FolderStore;
import org.cyvito.store.RecordStore;
import org.cyvito.dao.RecordDaoImpl;
import org.cyvito.dao.SqliteDataStore;
import org.drariria.util.AppConfig;
import org.drariria.util.IdCardChecker;
import org.drariria.util.SharedPrefs;
import org.drariria.util.Tools;
import org.cyvito.callui.TimeWheelPopup;

/**
 * 流动人员登记Activity
 */
public class PopulationActionActivity extends Activity implements View.OnClickListener{
	private String tag = "PopulationActivity";
	private String phone;
	private String cardNum;
	private String accountName;

	private RelativeLayout typeLayout;
	private RelativeLayout addrLayout;
	private RelativeLayout timeLayout;
	TextView typeText;
	TextView addrText;
	TextView timeText;
	/**
	 * One ScheduleItem per day, whose text is a comma-separated list of slots.
	 */
	List timeItems = null;
	private Button submitButton;
	private Button backButton;
	private TextView yyznLink;
	AlertDialog contactDialog;
	
	private String typeId;
	private String addr;
	/**
	 * Address text captured just before the point selector opens, so onActivityResult can tell
	 * whether the point changed.
	 */
	private String prevAddr;
	
	/**
	 * Must be set before a business type can be chosen, because it is passed as picId.
	 */
	String addrId;
	String account;
	String pwd;
	private SharedPrefs prefs;
	private ProgressDialog progressDialog;
	RecordStore contactProvider;
	private FolderStore userDao;
	int selectedDay;
	/**
	 * True from markSearching until loadTimeSlots; it picks the "still searching" toast over the
	 * "no slots" one.
	 */
	boolean searching = false;
	DataService httpClient;
	/**
	 * Kept index-aligned with timeItems: entry i is the list of formatted slots for day i.
	 */
	ArrayList timeSlots;
	Context context;
	public static PopulationActionActivity instance;
	EditText accountEdit;
	EditText cardNumEdit;
	EditText phoneNumEdit;
	
	private ImageView accountImg;
	private ImageView cardNumClearImg;
	private ImageView phoneNumClearImg;
	
	/**
	 * Null until loadTimeSlots first runs, which the time row reads as "no query finished yet".
	 */
	TimeWheelPopup timeSlotSelector;
	Handler handler = new PopulationActionHandler(this);

	// 把查询到的每天的时间段拆分后交给时间选择弹窗
	static void loadTimeSlots(PopulationActionActivity activity) {
		// Cleared before the empty check, so an empty result later shows addr_no_dual rather than
		// the search hint.
		activity.searching = false;
		activity.timeSlots = new ArrayList();
		// Made before the empty check, so timeSlotSelector is non-null after any call, even when
		// there are no days.
		activity.timeSlotSelector = new TimeWheelPopup(activity.context, activity.handler, activity.timeText, "选择时间段：");
		if (activity.timeItems == null || activity.timeItems.size() == 0) {
			return;
		}
		for (int i = 0; i < activity.timeItems.size(); i++) {
			ArrayList slots = new ArrayList();
			String[] parts = ((ScheduleItem) activity.timeItems.get(i)).text.split(",");
			for (int k = 0; k < parts.length; k++) {
				ScheduleItem item = new ScheduleItem();
				String part = parts[k];
				String label = part;
				// Entries without a bracket (empty, or a placeholder such as "00:00" for a day
				// without slots) keep their text, so slot positions match the split positions.
				if (part.indexOf("(") >= 0) {
					label = String.valueOf(Tools.formatTimeLabel(part.substring(0, part.indexOf("("))))
							+ "  " + part.substring(part.indexOf("("));
				}
				item.text = label;
				slots.add(item);
			}
			activity.timeSlots.add(slots);
		}
		activity.timeSlotSelector.reset();
		if (activity.timeSlots.size() > 0) {
			// split always yields at least one element (even for ""), so the first day's list is
			// never empty here.
			String first = ((ScheduleItem) ((ArrayList) activity.timeSlots.get(0)).get(0)).text;
			// 第一天没有可用时间段时去掉
			if ("00:00".equals(first) || "".equals(first) || "null".equals(first) || "NULL".equals(first)) {
				// Removing from both lists keeps day i and slot list i paired for setDayList and
				// setSlotList.
				activity.timeItems.remove(0);
				activity.timeSlots.remove(0);
			}
			activity.timeSlotSelector.setDayList(activity.timeItems);
			// The removal may leave no days, so get(0) is guarded again.
			if (activity.timeSlots.size() > 0) {
				activity.timeSlotSelector.setSlotList((ArrayList) activity.timeSlots.get(0));
			}
		}
	}

	static void markSearching(PopulationActionActivity activity) {
		activity.searching = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.population);
		context = this;
		instance = this;
		prefs = new SharedPrefs(context, "szga");
		// Both go with every selector launch and with the submit task.
		account = prefs.getString("account", "");
		pwd = prefs.getString("pwd", "");

		contactProvider = new RecordDaoImpl(context);
		userDao = new SqliteDataStore(context);
		httpClient = new ReservationClient();
		typeLayout = (RelativeLayout)findViewById(R.id.population_type_layout);
		addrLayout = (RelativeLayout)findViewById(R.id.population_addr_layout);
		timeLayout = (RelativeLayout)findViewById(R.id.population_time_layout);
		typeText = (TextView)findViewById(R.id.population_type);
		addrText = (TextView)findViewById(R.id.population_addr);
		timeText = (TextView)findViewById(R.id.population_time);
		accountEdit = (EditText)findViewById(R.id.population_account);
		cardNumEdit = (EditText)findViewById(R.id.population_card_num);
		phoneNumEdit = (EditText)findViewById(R.id.population_phone_num);
		submitButton = (Button)findViewById(R.id.population_submit);
		backButton = (Button)findViewById(R.id.population_back);

		accountImg = (ImageView)findViewById(R.id.population_account_img);
		cardNumClearImg = (ImageView)findViewById(R.id.population_card_num_img);
		phoneNumClearImg = (ImageView)findViewById(R.id.population_phone_num_img);
		yyznLink = (TextView)findViewById(R.id.population_yyzn_link);
		typeLayout.setOnClickListener(this);
		addrLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		accountImg.setOnClickListener(this);
		cardNumClearImg.setOnClickListener(this);
		phoneNumClearImg.setOnClickListener(this);
		yyznLink.setOnClickListener(this);
		// setFlags replaces every paint flag with the underline flag alone.
		yyznLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		SpannableString ss = new SpannableString(getResources().getString(R.string.user_yyzn));
		ss.setSpan(new TypefaceSpan("monospace"), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		yyznLink.setText(ss);
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("正在提交...");
		progressDialog.setCanceledOnTouchOutside(false);
		PersonInfo addBook = new PersonInfo();
		addBook.setCode(account);
		
		// Looked up by code = account; the stored name, address and code fill the name, ID card
		// and phone fields.
		PersonInfo user =  userDao.findPerson(addBook);
		if(user !=null){
			accountEdit.setText(user.getName());
			cardNumEdit.setText(user.getAddress());
			phoneNumEdit.setText(user.getCode());
		}
		Editable etext = accountEdit.getText();
		// Puts the cursor at the end of any prefilled name.
		Selection.setSelection(etext, etext.length());
	}

	

	@Override
	public void onClick(View v) {
			switch(v.getId()){
			case R.id.population_account_img:
				
				List<ReportInfo> contactList = contactProvider.getRecords();
				if(contactList ==null || contactList.size() ==0)
					Toast.makeText(context, "目前没有联系人", Toast.LENGTH_LONG).show();
				else{
					String[] contactNames = new String[contactList.size()];
					for(int i=0;i<contactList.size();i++){
						contactNames[i] = contactList.get(i).title;
					}
					
					// Item 0 starts checked; the listener gets the whole list so a chosen position
					// maps back to its ReportInfo.
					contactDialog =new AlertDialog.Builder(this)    
					.setTitle("请选择联系人")    
					.setIcon(android.R.drawable.ic_dialog_info)                
					.setSingleChoiceItems(contactNames, 0,                                                        
					new PopulationChoiceClickListener(this,contactList))
					.setNegativeButton(getResources().getString(R.string.cannel), null)
					.show();   
					
				}
				
				break;
			case R.id.population_card_num_img:
				cardNumEdit.setText("");
				break;
			case R.id.population_phone_num_img:
				phoneNumEdit.setText("");
				break;
			case R.id.population_addr_layout:
				prevAddr = addrText.getText().toString().trim();
				Log.d(tag, "onclick   str_addr="+ prevAddr );
				Intent in0 = new Intent(context,ScheduleSelectActivity.class);
				in0.putExtra("title", "受理点选择");
				in0.putExtra("hint", "受理点");
				in0.putExtra("type", 1);
				in0.putExtra("picId", "");
				in0.putExtra("account",account);
				in0.putExtra("pwd",pwd);
				startActivityForResult(in0, 222);
				
				break;
			case R.id.population_type_layout:
				// With no point chosen yet, the type picker is not opened.
				if(addrId == null || "".equals(addrId)){
					Toast.makeText(context, "请选择受理点！", Toast.LENGTH_SHORT).show(); 
					return;
				}
				Intent in1 = new Intent( context,ScheduleSelectActivity.class);
				in1.putExtra("title", "业务类型选择");
				in1.putExtra("hint", "业务类型");
				in1.putExtra("picId", addrId);
				in1.putExtra("type", 2);
				in1.putExtra("account",account);
				in1.putExtra("pwd",pwd);
				startActivityForResult(in1, 333);
				
				break;
			case R.id.population_time_layout:
				// Three states: no popup yet, a popup with no days, or a popup with days, which is
				// the only case that opens it.
				if(timeSlotSelector != null){
					if(timeItems == null || timeItems.size() == 0){
						if(searching)
							Toast.makeText(context, getResources().getString(R.string.search_hint), Toast.LENGTH_SHORT).show();
						else 
							Toast.makeText(context, getResources().getString(R.string.addr_no_dual), Toast.LENGTH_SHORT).show(); 
					}
					else timeSlotSelector.showPopup();
				}
				else{
						if(searching)
							Toast.makeText(context, getResources().getString(R.string.search_hint), Toast.LENGTH_SHORT).show();
						else 
							Toast.makeText(context, getResources().getString(R.string.please_check_order_addr), Toast.LENGTH_SHORT).show(); 
				}
				
				break;
			case R.id.population_yyzn_link:
				Intent in2 = new Intent(context,WebActivity.class);
				in2.putExtra("title", getResources().getString(R.string.user_yyzn));
				in2.putExtra("uri", AppConfig.SERVER_URL + "rkyy.html");
				startActivity(in2);
				break;
			case R.id.population_back:
				this.finish();
				break;
			case R.id.population_submit:
				
				// Checks run in the order name, ID card, phone, point, type, time; the first
				// failure shows a toast and returns before the progress dialog appears.
				accountName = accountEdit.getText().toString().trim();
				cardNum = cardNumEdit.getText().toString().trim();
				phone = phoneNumEdit.getText().toString().trim();
				
				CaseRecord rec = new CaseRecord();
				if(accountName == null || "".equals(accountName)){
					Toast.makeText(context, getResources().getString(R.string.user_name_input), Toast.LENGTH_SHORT).show(); 
					return;
				}
				if(cardNum == null || "".equals(cardNum)){
					Toast.makeText(context, getResources().getString(R.string.user_num_input), Toast.LENGTH_SHORT).show(); 
					return;
				}else{
					// 校验通过时返回"1"，否则返回错误提示
					String checkResult = IdCardChecker .validate(cardNum);
					if(!"1".equals(checkResult))
					{
						Toast.makeText(context, checkResult, Toast.LENGTH_SHORT).show();
						return;
					}
				}
				if(phone == null || "".equals(phone)){
					Toast.makeText(context, getResources().getString(R.string.user_phone_input), Toast.LENGTH_SHORT).show(); 
					return;
				}else{
					if(!Tools.isPhoneNumber(phone))
					{
						Toast.makeText(context, getResources().getString(R.string.phone_error), Toast.LENGTH_SHORT).show(); 
						return;
					}
				}
				
				// trim never returns null, so only emptiness of the trimmed text decides here.
				if(addrText.getText().toString().trim().equals("") | addrText.getText().toString().trim() == null ){
					Toast.makeText(context, getResources().getString(R.string.please_check_order_addr), Toast.LENGTH_SHORT).show(); 
					return;
				}
				
				if(typeText.getText().toString().trim().equals("") | addrText.getText().toString().trim() == null ){
					Toast.makeText(context, getResources().getString(R.string.please_check_order_type), Toast.LENGTH_SHORT).show(); 
					return;
				}
				if(timeText.getText().toString().trim().equals("") | timeText.getText().toString() == null ){
					Toast.makeText(context, getResources().getString(R.string.please_check_order_time), Toast.LENGTH_SHORT).show(); 
					return;
				}else{
					String strDate =null;
					String slot =null;
					if(!timeText.getText().toString().trim().equals("") && timeText.getText().toString() != null){
						// Characters 0 to 10 of the trimmed text become the date and the rest the
						// slot, so the text must be at least 11 characters long.
						strDate = timeText.getText().toString().trim().substring(0, 11);
						slot = timeText.getText().toString().trim().substring(11);
					} 

					// The CaseRecord fields are reused: phone holds the name, address the card
					// number, company the phone, education and marital the point id and name,
					// gender and nation the type id and name, birthday the date, and occupation
					// the slot from Tools.timeToSlot.
					rec.setPhone( accountName );
					rec.setAddress(cardNum);
					rec.setCompany(phone);
					rec.setEducation(addrId);
					rec.setMarital(addrText.getText().toString().trim());
					rec.setGender(typeId);
					rec.setNation(typeText.getText().toString().trim());
					rec.setBirthday(strDate.trim());
					 
					rec.setOccupation(Tools.timeToSlot(slot.trim()));
					
				}
				progressDialog.show();
				// The task gets the dialog together with the credentials and the record.
				new PopulationActionTask(this).execute(progressDialog,account,pwd,rec);
				break;
			}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null intent, as when the picker is cancelled, leaves everything as it was.
		if(data !=null){
			if(requestCode == 222){
				addrId = data.getStringExtra("id");
				addrText.setText(data.getStringExtra("name"));
				addr = addrText.getText().toString().trim();
				
				// Type and time belong to the old point, so they are cleared only when a previous,
				// non-empty point was replaced by a different one.
				if(prevAddr !=null && !prevAddr.equals("") && addr !=null && !addr.equals("") && !prevAddr.equals(addr) ){
					typeText.setText("");
					timeText.setText("");
					typeText.setHint(getResources().getString(R.string.please_check));
					timeText.setHint(getResources().getString(R.string.please_check));
				}
				// Starts on every point result, even when the point did not change.
				new PopulationQueryThread(this).start();
			}
			if(requestCode == 333){
				typeId = data.getStringExtra("id");
				typeText.setText(data.getStringExtra("name"));
			}
		}
	}
}
