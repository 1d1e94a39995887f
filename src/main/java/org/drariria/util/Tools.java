package org.drariria.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.calnetra.SerializationEnvelope;
import org.calnetra.SoapObject;

public class Tools {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** The device's IMEI, or its Android id where the IMEI can't be read. */
	public static String getDeviceId2(Context context) {
		String id = null;
		try {
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (RuntimeException e) {
			// no permission to read it
		}
		return isEmpty(id) ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : id;
	}

	public static String getSubscriberId2(Context context) {
		try {
			String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			return id == null ? "" : id;
		} catch (RuntimeException e) {
			return "";
		}
	}

	/** A SOAP 1.1 envelope carrying the request. After SoapClient.call its bodyIn holds the reply. */
	public static SerializationEnvelope createParams(SoapObject request) {
		SerializationEnvelope envelope = new SerializationEnvelope(110);
		envelope.bodyOut = request;
		return envelope;
	}

	/** A mainland mobile number: 11 digits starting with 1. */
	public static boolean isPhoneNumber(String number) {
	  return number.matches("1[3-9]\\d{9}");
	}

	/** A slot code as the server sends it ("0900") as shown ("09:00"). */
	public static String formatTimeLabel(String slot) {
	  String s = slot.trim();
	  return s.length() == 4 ? s.substring(0, 2) + ":" + s.substring(2) : s;
	}

	/** A shown slot label ("09:00  (5)") as its code ("0900"). */
	public static String timeToSlot(String label) {
	  int i = label.indexOf("(");
	  return (i < 0 ? label : label.substring(0, i)).trim().replace(":", "");
	}
}
