package org.drariria.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.britetec.R;
import org.calnetra.SerializationEnvelope;
import org.calnetra.SoapObject;
import org.cyvito.model.ArticleInfo;

/**
 * Static helpers shared by the screens.
 */
public class Tools {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** The device's IMEI, or its Android id where the IMEI can't be read. */
	public static String getDeviceId(Context context) {
		String id = null;
		try {
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (RuntimeException e) {
			// no permission to read it
		}
		return isEmpty(id) ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : id;
	}

	public static String getSubscriberId(Context context) {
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

    /** Free space on the external storage, in KB. */
    public static long getAvailableStorageKb() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() / 1024;
    }

    /** A new file path in dir (created if missing): image .jpg, audio .amr, video .3gp. */
    public static String buildMediaFilePath(String type, String dir) {
        new File(dir).mkdirs();
        String ext = type.equals("image") ? ".jpg" : type.equals("audio") ? ".amr" : ".3gp";
        String name = type + "_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        return new File(dir, name + ext).getPath();
    }

    /** Hides the zoom panel: scale to 0 and stay there. */
    public static AnimationSet createScaleOutAnimation() {
        return scaleSet(1f, 0f);
    }

    /** Shows the zoom panel: scale from 0 to full size. */
    public static AnimationSet createScaleInAnimation() {
        return scaleSet(0f, 1f);
    }

    private static AnimationSet scaleSet(float from, float to) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.setDuration(300);
        set.setFillAfter(true);
        return set;
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /** "yyyy-MM-dd" */
    public static String formatDay(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** One thumbnail per media entry, in the same order, chosen by the entry's type code. */
    public static List loadThumbnails(Context context, List files) {
        List thumbnails = new ArrayList();
        for (Object o : files) {
            ArticleInfo info = (ArticleInfo) o;
            String type = info.getSubtitle();
            Bitmap b;
            if (type.equals("1")) {
                b = MediaThumbnails.createThumbnail(info.getUrl(), 40, 40);
            } else if (type.equals("2")) {
                b = MediaThumbnails.createVideoThumbnail(info.getUrl());
            } else if (type.equals("3")) {
                b = BitmapFactory.decodeResource(context.getResources(), R.drawable.madiea_alam_radio_logo);
            } else {
                b = BitmapFactory.decodeResource(context.getResources(), R.drawable.alarm_file_down);
            }
            thumbnails.add(b);
        }
        return thumbnails;
    }

    /** The app's folder on the external storage, ending in "/" (the new APK is saved there). */
    public static String getStorageDir() {
        return Environment.getExternalStorageDirectory() + "/szga/";
    }
}
