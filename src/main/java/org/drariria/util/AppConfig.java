package org.drariria.util;

import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide settings and state shared by the screens: the servers' address, the preference keys,
 * the screen size, the media lists and the storage folders.
 */
public class AppConfig {

    /** The servers' host, set by the system property szga.host. */
    public static final String HOST = System.getProperty("szga.host", "203.0.113.10");
    public static final String SERVER_URL = "http://" + HOST + ":64110/";
    /** The app server's SOAP service, which the clients in org.cyvito.f.remote call. */
    public static final String SERVICE_URL = SERVER_URL + "Service.asmx";

    public static final String SHORTCUT_E_ALARM = "shortcut_e_alarm";
    public static final String APP_VERSION_NOTIFY = "app_version_notify";
    public static final String AUTO_GPRS = "auto_gprs";
    public static final String AUTO_WIFI = "auto_wifi";
    public static final String INTERCEPT_PHONE = "intercept_phone";
    public static final String INTERCEPT_MSG = "intercept_msg";
    public static final String NEWS_AREA = "news_area";

    public static String deviceId;
    public static String subscriberId;

    /** Screen width and height in pixels. */
    public static int screenWidth;
    public static int screenHeight;

    public static List mediaFiles = new ArrayList();
    public static List thumbnails = new ArrayList();
    public static int selectedIndex;
    public static boolean uploadStopped;
    public static List loadedReports;

    public static String storageDir = Environment.getExternalStorageDirectory() + "/szga/media/";
    public static String cacheDir = Environment.getExternalStorageDirectory() + "/szga/cache/";
    public static String discCachePath = Environment.getExternalStorageDirectory() + "/szga/imagecache/";
}
