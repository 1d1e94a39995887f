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
}
