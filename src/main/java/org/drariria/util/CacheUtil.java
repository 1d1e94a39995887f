/*
 * Checks the storage card, sizes folders and uploads a media alarm as one multipart/form-data
 * POST. upload copies the checked files on the calling thread, and send then runs on a new thread.
 * It writes each form field, then each file part, then the closing boundary, and reads a JSON
 * reply whose result must be "1". The static AppConfig.uploadStopped flag is polled during the
 * copy, so a stop set from another thread ends the upload between buffers. send's return value
 * becomes the handler message's what.
 */
package org.drariria.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cyvito.model.ArticleInfo;
import org.cyvito.model.FilePart;
import org.json.JSONObject;

/**
 * Files on the storage card, and the upload of a media alarm to the app server.
 */
public class CacheUtil {
    /** Message what sent to the upload's handler: 1 sent, 0 failed, 2 stopped by the user. */
    public static final int UPLOAD_FAILED = 0, UPLOAD_DONE = 1, UPLOAD_STOPPED = 2;

    /**
     * Must not appear inside any field value or file. Each part begins with -- and the boundary,
     * and the body ends with -- boundary --.
     */
    private static final String BOUNDARY = "----szgaMediaBoundary";
    private Context context;

    public CacheUtil(Context context) {
        this.context = context;
    }

    /** External storage is mounted and writable. */
    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /**
     * Sends the alarm's fields and every checked file of AppConfig.mediaFiles in one multipart
     * POST, on its own thread; the dialog advances by one per file, AppConfig.uploadStopped stops
     * it, and the handler gets UPLOAD_DONE, UPLOAD_FAILED or UPLOAD_STOPPED.
     */
    public void upload(final ProgressDialog dialog, final Map<String, String> data, final Handler handler) {
        final List<ArticleInfo> files = new ArrayList<ArticleInfo>();
        for (Object o : AppConfig.mediaFiles) {
            // A file counts as checked only when its author field is exactly the text "true".
            if (((ArticleInfo) o).getAuthor().equals("true")) {
                files.add((ArticleInfo) o);
            }
        }
        new Thread(new Runnable() {
            public void run() {
                // The result code becomes the message's what, so the handler reads UPLOAD_DONE,
                // UPLOAD_FAILED or UPLOAD_STOPPED from it.
                handler.sendEmptyMessage(send(dialog, data, files));
            }
        }).start();
    }

    private int send(ProgressDialog dialog, Map<String, String> data, List<ArticleInfo> files) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(AppConfig.SERVER_URL + "media/upload").openConnection();
            // Connect and read limits of 20 s; a timeout ends up in the catch.
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            conn.setDoOutput(true);
            // Chunked streaming sends the body as it is written, so the files are not buffered in
            // memory to work out a length first.
            conn.setChunkedStreamingMode(8192);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            OutputStream out = conn.getOutputStream();
            for (Map.Entry<String, String> field : data.entrySet()) {
                // Each field is a boundary line, a Content-Disposition header naming the key, a
                // blank line, then the value and CRLF.
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                        + "\"\r\n\r\n" + field.getValue() + "\r\n").getBytes("UTF-8"));
            }
            for (ArticleInfo info : files) {
                File file = new File(info.getUrl());
                FilePart part = new FilePart("file", file, file.getName(), null);
                InputStream in = part.getStream();
                // A file whose stream can't open fails the whole upload; the remaining files are
                // not sent.
                if (in == null) {
                    return UPLOAD_FAILED;
                }
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + part.getFormName()
                        + "\"; filename=\"" + part.getFileName() + "\"\r\nContent-Type: " + part.getContentType()
                        + "\r\n\r\n").getBytes("UTF-8"));
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    // Checked after every read, so a stop takes effect within one 8 KB buffer.
                    if (AppConfig.uploadStopped) {
                        in.close();
                        return UPLOAD_STOPPED;
                    }
                    out.write(buf, 0, n);
                }
                in.close();
                // A CRLF ends the file part before the next boundary.
                out.write("\r\n".getBytes("UTF-8"));
                if (AppConfig.uploadStopped) {
                    return UPLOAD_STOPPED;
                }
                // Advances one step per finished file.
                dialog.incrementProgressBy(1);
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getInputStream();
            String reply = new String(readAll(in), "UTF-8");
            in.close();
            // Only a JSON object with result "1" counts as sent. A reply that is not JSON throws
            // and reaches the catch.
            return "1".equals(new JSONObject(reply).optString("result")) ? UPLOAD_DONE : UPLOAD_FAILED;
        } catch (Exception e) {
            Log.d("CacheUtil", "upload failed", e);
            // An exception that follows a stop is reported as stopped, not failed.
            return AppConfig.uploadStopped ? UPLOAD_STOPPED : UPLOAD_FAILED;
        } finally {
            // Runs on every return, including the early failed and stopped ones.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    /** Total size in bytes of the files under dir. */
    public static long getDirSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Recurses into folders. A folder whose listFiles returns null adds 0.
                size += f.isDirectory() ? getDirSize(f) : f.length();
            }
        }
        return size;
    }
}
