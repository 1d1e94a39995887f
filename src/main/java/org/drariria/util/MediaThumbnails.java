package org.drariria.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.TextView;

import org.cyvito.adapter.CountdownTimer;

/**
 * Thumbnails of the media files and the recording timer shared by the audio and video screens.
 */
public class MediaThumbnails {

    /** The running timer's tick: shows mm:ss, or sends message 1 to its handler on low storage. */
    public static Runnable timerTask;

    /** Sets up timerTask for a recording started at startMillis; the caller posts it. */
    public static void startTimer(long startMillis, TextView view, Handler handler) {
        timerTask = new CountdownTimer(view, startMillis, handler, 1).tickTask;
    }

    /** A frame of the video, or null. */
    public static Bitmap createVideoThumbnail(String path) {
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /** The image cut to w x h, or null. */
    public static Bitmap createThumbnail(String path, int w, int h) {
        Bitmap b = decodeSampled(path, Math.max(w, h));
        return b == null ? null : ThumbnailUtils.extractThumbnail(b, w, h, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /** The image decoded at most about 400 px on its longer side, or null. */
    public static Bitmap decodeSampledBitmap(String path) {
        return decodeSampled(path, 400);
    }

    private static Bitmap decodeSampled(String path, int size) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= size) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }
}
