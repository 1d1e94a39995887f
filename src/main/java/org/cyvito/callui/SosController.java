package org.cyvito.callui;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.britetec.R;
import org.drariria.util.AppConfig;
import org.drariria.util.ServiceDirectory;

/**
 * The link and location side of an alarm: turns Wi-Fi on when the settings ask for it, follows
 * the location (into ServiceDirectory, and as message 1 with the Location to the handler) and
 * assembles the alarm's data from the send form.
 */
public class SosController implements LocationListener {
	public static final int MSG_LOCATION = 1;

	private Handler handler;
	private Context context;
	private int mode;
	private LocationManager locationManager;
	/** Wi-Fi was switched on by start(). */
	public boolean wifiOpened = false;
	private Map<String, String> sendData;

	public SosController(Handler handler, Context context, int mode) {
		this.handler = handler;
		this.context = context;
		this.mode = mode;
	}

	/** The current link is Wi-Fi. */
	public boolean isLinkWifi() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** Switches Wi-Fi on when the "auto Wi-Fi" setting is set and it is off. */
	public void start() {
		if (context.getSharedPreferences("szga", Context.MODE_PRIVATE).getBoolean(AppConfig.AUTO_WIFI, false)) {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			if (!wifi.isWifiEnabled()) {
				wifiOpened = wifi.setWifiEnabled(true);
			}
		}
	}

	public void startListening() {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : locationManager.getProviders(true)) {
				locationManager.requestLocationUpdates(provider, ServiceDirectory.intervalMillis, 0, this);
			}
		} catch (SecurityException e) {
			// no location permission: the alarm goes without a position
		}
	}

	public void release() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
	}

	/** Takes the send form's values. */
	public void prepareSend() {
		Activity form = (Activity) context;
		sendData = new LinkedHashMap<String, String>();
		sendData.put("type", text(form, R.id.tv_media_alarm_type));
		sendData.put("time", text(form, R.id.tv_media_alarm_time));
		sendData.put("relation", text(form, R.id.tv_media_alarm_relation));
		sendData.put("address", text(form, R.id.edt_media_alarm_address));
		sendData.put("details", text(form, R.id.edt_media_alarm_msg));
	}

	/** Adds the sender, the link and the last known position. */
	public void beginSend() {
		sendData.put("mode", String.valueOf(mode));
		sendData.put("deviceId", AppConfig.deviceId == null ? "" : AppConfig.deviceId);
		sendData.put("link", isLinkWifi() ? "wifi" : "mobile");
		Location location = ServiceDirectory.currentLocation;
		if (location != null) {
			sendData.put("lat", String.valueOf(location.getLatitude()));
			sendData.put("lng", String.valueOf(location.getLongitude()));
		}
		ServiceDirectory.lastAlertTime = System.currentTimeMillis();
	}

	public Map<String, String> getSendData() {
		return sendData;
	}

	private static String text(Activity form, int id) {
		return ((TextView) form.findViewById(id)).getText().toString();
	}

	@Override
	public void onLocationChanged(Location location) {
		ServiceDirectory.previousLocation = ServiceDirectory.currentLocation;
		ServiceDirectory.currentLocation = location;
		ServiceDirectory.lastLocateTime = System.currentTimeMillis();
		handler.obtainMessage(MSG_LOCATION, location).sendToTarget();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
