package org.cyvito.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Telephony;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.britetec.PassivityTelActivity;
import org.cyvito.callui.CallRecordStore;
import org.cyvito.dao.InterceptDaoImpl;
import org.cyvito.dao.InterceptNoteDaoImpl;
import org.cyvito.model.Address;
import org.cyvito.net.ResponseParser;
import org.cyvito.store.ListStore;
import org.drariria.util.AppConfig;
import org.drariria.util.SharedPrefs;
import org.drariria.util.Tools;

/**
 * BootService's call and SMS interception. While the setting INTERCEPT_PHONE is on, a ringing call
 * from a blacklisted number is ended, logged and told through PassivityTelActivity; while
 * INTERCEPT_MSG is on, an incoming SMS from such a number is logged and kept from the inbox.
 * The blacklist is the Intercept table, refreshed by refreshBlacklist.
 */
public class Interceptor extends BroadcastReceiver {
	private final Context context;
	private final SharedPrefs prefs;
	private final InterceptDaoImpl blacklist;
	private final InterceptNoteDaoImpl notes;
	private final PhoneStateListener callListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String number) {
			if (state == TelephonyManager.CALL_STATE_RINGING)
				onIncomingCall(number);
		}
	};

	public Interceptor(Context context) {
		this.context = context;
		prefs = new SharedPrefs(context, "szga");
		blacklist = new InterceptDaoImpl(context);
		notes = new InterceptNoteDaoImpl(context);
	}

	public void start() {
		((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(callListener,
				PhoneStateListener.LISTEN_CALL_STATE);
		IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
		context.registerReceiver(this, filter);
	}

	public void stop() {
		((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(callListener,
				PhoneStateListener.LISTEN_NONE);
		context.unregisterReceiver(this);
	}

	/**
	 * Refreshes the Intercept table from the app server's blacklist, asked with this device's key
	 * (pref "registKey"). Without a key, or on a failed call, the table stays as it was.
	 */
	public static boolean refreshBlacklist(ResponseParser client, ListStore table, SharedPrefs prefs) {
		String key = prefs.getString("registKey", "");
		List list = Tools.isEmpty(key) ? null : client.getBlackList(key);
		if (list == null)
			return false;
		table.clearAll();
		table.addAll(list);
		return true;
	}

	void onIncomingCall(String number) {
		if (!prefs.getBoolean(AppConfig.INTERCEPT_PHONE, false) || !blacklist.containsItem(number))
			return;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
			((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
		log(number, CallRecordStore.TYPE_CALL, null);
		context.startActivity(new Intent(context, PassivityTelActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("passivityPhoneNumber", number));
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		if (!prefs.getBoolean(AppConfig.INTERCEPT_MSG, false))
			return;
		SmsMessage[] parts = Telephony.Sms.Intents.getMessagesFromIntent(intent);
		if (parts == null || parts.length == 0)
			return;
		String number = parts[0].getOriginatingAddress();
		if (!blacklist.containsItem(number))
			return;
		StringBuilder body = new StringBuilder();
		for (SmsMessage part : parts)
			body.append(part.getMessageBody());
		log(number, CallRecordStore.TYPE_SMS, body.toString());
		abortBroadcast();
	}

	private void log(String number, String type, String message) {
		Address note = new Address();
		note.setCity(number);
		note.setDistrict(new SimpleDateFormat(CallRecordStore.TIME_FORMAT).format(new Date()));
		note.setStreet(type);
		note.setProvince(message);
		notes.onResult(note);
	}
}
