/*
 * Streams a URL to a file in 8 KB reads, creating the parent folders first. Progress goes out only
 * when the whole percent changes, and only when the server reports a length. The volatile running
 * flag is checked before each read, so another thread can stop the loop. After a stop the partial
 * file is deleted and no message is sent.
 */
package org.drariria.util;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK to a file on its own thread while running; reports PROGRESS (arg1 =
 * percent), DONE or FAILED to the handler. setRunning(false) stops it and drops the part file.
 */
public class ApkDownloader extends Thread {
	public static final int PROGRESS = 1;
	public static final int DONE = 2;
	public static final int FAILED = 3;

	private final Handler handler;
	private final String url;
	private final String filePath;
	/**
	 * Volatile, so a setRunning(false) from the UI thread is seen by the download loop.
	 */
	private volatile boolean running = true;

	public ApkDownloader(Handler handler, String url, String filePath) {
		this.handler = handler;
		this.url = url;
		this.filePath = filePath;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		File file = new File(filePath);
		try {
			file.getParentFile().mkdirs();
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			int length = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int n, count = 0, percent = -1;
			try {
				while (running && (n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					count += n;
					// count * 100L uses long arithmetic so that large files don't overflow an int.
					// For example, 5,000,000 of 10,000,000 bytes gives 50, which is sent once. An
					// unknown length (-1) sends no progress.
					if (length > 0 && count * 100L / length != percent) {
						percent = (int) (count * 100L / length);
						handler.obtainMessage(PROGRESS, percent, 0).sendToTarget();
					}
				}
			} finally {
				out.close();
				in.close();
				conn.disconnect();
			}
			// A loop that ended by a stop deletes the file instead of reporting DONE.
			if (running)
				handler.sendEmptyMessage(DONE);
			else
				file.delete();
		} catch (Exception e) {
			e.printStackTrace();
			file.delete();
			// No FAILED message is sent after a stop, so the handler hears nothing once the
			// download is cancelled.
			if (running)
				handler.sendEmptyMessage(FAILED);
		}
	}
}
