/*
 * Collects user feedback and sends it off in the background. The user picks a feature module from
 * a lazily built dialog list and a rating from a radio group, then enters details and a contact
 * number. On submit, the module choice and the details are checked first. Then a JSON object is
 * built with these answers and device data, a cancelable progress dialog is shown, and both the
 * JSON and the dialog are passed to FeedBackSubmitTask.
 */
package org.britetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.cyvito.net.ResponseParser;

public class FeedBackActivity extends Activity implements
		DialogInterface.OnCancelListener,
		View.OnClickListener,
		AdapterView.OnItemClickListener,
		RadioGroup.OnCheckedChangeListener{
	
	Button gnmkButton;
	private Button submitButton;
	private Button backButton;
	EditText phoneEdit;
	EditText detailsEdit; 
	private RadioGroup appraiseGroup;
	private ListView moduleList;
	private ProgressDialog progressDialog;
	AlertDialog moduleDialog;
	/**
	 * An empty string means no module has been chosen yet; submit refuses to go on while it stays
	 * empty.
	 */
	String selectedType ="";
	/**
	 * This is the rating sent if the user never touches the radio group.
	 */
	private String rating ="满意";
	private TelephonyManager telephony;
	org.cyvito.adapter.ChoiceListAdapter moduleAdapter;
	ResponseParser service;
	List modules;
	
	
	private Handler handler = new FeedBackHandler(this);
 
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The rating is the visible label of the checked button, read through the group instead of
		// the checkedId parameter.
		RadioButton checked = (RadioButton)findViewById(group.getCheckedRadioButtonId());
		rating = checked.getText().toString();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
		
	}

	@Override
	public void onClick(View button) {
		switch(button.getId()){
		//返回
		case R.id.feedback_back_btn:this.finish();break;
		case R.id.feedback_gnmk_btn	:
				// The module list and dialog are built only on the first click. Later clicks reuse
				// them, so the earlier choice stays marked.
				if (moduleDialog == null) {
					// This local list shadows the field until it is assigned to this.modules
					// below. Each of the seven entries starts with selected set to the string
					// "false".
					List modules = new ArrayList();
					Map ewarning = new HashMap();
					ewarning.put("title", "E键报警");
					ewarning.put("selected", "false");
					modules.add(ewarning);
					Map av = new HashMap();
					av.put("title", "图像线索");
					av.put("selected", "false");
					modules.add(av);
					Map alarm = new HashMap();
					alarm.put("title", "警讯播报");
					alarm.put("selected", "false");
					modules.add(alarm);
					Map aid = new HashMap();
					aid.put("title", "户政业务");
					aid.put("selected", "false");
					modules.add(aid);
					Map reward = new HashMap();
					reward.put("title", "有奖举报");
					reward.put("selected", "false");
					modules.add(reward);
					Map onestop = new HashMap();
					onestop.put("title", "一键服务");
					onestop.put("selected", "false");
					modules.add(onestop);
					Map other = new HashMap();
					other.put("title", "其他");
					other.put("selected", "false");
					modules.add(other);

					this.modules = modules;
					moduleAdapter = new org.cyvito.adapter.ChoiceListAdapter(this,
							modules, handler);
					moduleList.setAdapter(moduleAdapter);
					moduleDialog = new AlertDialog.Builder(this)
					.create();
					// The ListView built in onCreate becomes the dialog's whole content, with no
					// spacing around it.
					moduleDialog.setView(moduleList, 0, 0, 0, 0);
				}
				moduleDialog.show();
				break;
			//提交反馈信息
		case R.id.feedback_submit:
			// Missing module is checked before missing details, so only one message is shown per
			// tap.
			if(selectedType.equals("")){
				Toast.makeText(this, "请选择功能模块！！！", Toast.LENGTH_SHORT).show();
				break;
			}	
			String details =  detailsEdit.getText().toString();
			// Details made only of whitespace count as empty.
			if(details!=null&&details.trim().equals("")){
				Toast.makeText(this, "请填写反馈意见！！！", Toast.LENGTH_SHORT).show();
				break;
			}
			JSONObject feedback = new JSONObject();
			try {
				feedback.put("TYPE", selectedType);
				feedback.put("MESSAGE", details);
				feedback.put("PHONE_TYPE", Build.MODEL);
				feedback.put("SDK_VERSION", Build.VERSION.SDK);
				// If this package is not installed, getPackageInfo throws; the catch below then
				// prints the trace, and nothing is sent and no progress dialog appears.
				feedback.put("APK_VERSION",getPackageManager().getPackageInfo("org.cyvito", 0).versionName);
				// The SIM operator code is compared with fixed codes, and a match is replaced by
				// the label given in the comment beside it. Any other code, or null, becomes an
				// empty string.
				TelephonyManager telManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);     
			    String carrier = telManager.getSimOperator();    
			    if(carrier!=null){
			    	if(carrier.equals("46000") || carrier.equals("46002") || carrier.equals("46007")){
			    		//中国移动
			    		carrier="中国移动"; 
			         }else if(carrier.equals("46001")){
			        	//中国联通
			        	 carrier="中国联通";
			         }else if(carrier.equals("46003")){
			        	//中国电信
			        	 carrier="中国电信"; 
			         }else{ 
			        	 carrier="";
			         }   		    	
			    }else{
			    	carrier="";
			    }

				// The carrier label from above is what goes under this key.
				feedback.put("MOBILE_IMEI", carrier);  
				feedback.put("APK_AGREEMENT", rating);
				// getLine1Number can return null, and org.json's put with a null value removes the
				// key instead of storing it.
				feedback.put("PHONE_NUMBER", telephony.getLine1Number());
				feedback.put("MOBILE_NUMBER", phoneEdit.getText().toString().trim());
				
				// The dialog cannot be dismissed by touching outside it, but it can still be
				// canceled, which calls onCancel. It is shown before the task starts and is handed
				// to the task.
				progressDialog = new ProgressDialog(this);
				progressDialog.setTitle("提示");
				progressDialog.setMessage("正在提交信息,请稍等…");
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setOnCancelListener(this);
				progressDialog.show();
			
				new FeedBackSubmitTask(this).execute(feedback,progressDialog);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		
		service = new org.cyvito.f.remote.UserClient();
		telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		
		gnmkButton = (Button)findViewById(R.id.feedback_gnmk_btn);
		submitButton = (Button)findViewById(R.id.feedback_submit);
		backButton = (Button)findViewById(R.id.feedback_back_btn);
		detailsEdit = (EditText)findViewById(R.id.feedback_details);
		phoneEdit = (EditText)findViewById(R.id.feedback_phone);
		appraiseGroup = (RadioGroup)findViewById(R.id.feedback_appraise_radiogroup);
		
		gnmkButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		appraiseGroup.setOnCheckedChangeListener(this);
		// The contact field is prefilled with the SIM's line number, and the user may edit it.
		phoneEdit.setText(telephony.getLine1Number());
		
		// The module list is built in code rather than from the layout, so it can become the
		// content of the dialog created on the first module-button click.
		moduleList = new ListView(this);
		moduleList.setId(10086);
		moduleList.setBackgroundColor(getResources().getColor(R.color.white));
		moduleList.setCacheColorHint(Color.TRANSPARENT);
		moduleList.setItemsCanFocus(true);
		moduleList.setOnItemClickListener(this);
		moduleList.setPadding(0, 0, 0, 0);
		moduleList.setDividerHeight(0);
		moduleList.setDivider(null);


		
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position indexes modules directly; its title becomes both selectedType and the
		// button label. The loop then leaves exactly one entry with selected set to "true".
		selectedType = (String)((Map)modules.get(position)).get("title");
		gnmkButton.setText(selectedType);
		for (int i = 0; i < modules.size(); i++) {
			if (position == i) {
				((Map) modules.get(i)).put("selected", "true");
			} else {
				((Map) modules.get(i)).put("selected", "false");
			}
		}
		// The adapter is refreshed before the dialog closes, so the new mark is already shown the
		// next time the dialog opens.
		moduleAdapter.notifyDataSetChanged();
		moduleDialog.dismiss();

	}

}
