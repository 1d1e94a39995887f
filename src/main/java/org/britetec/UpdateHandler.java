/*
 * Reacts to ApkDownloader messages from the download started in UpdateConfirmListener. PROGRESS
 * moves the bar, DONE closes it and starts the installer, and FAILED closes it and shows a toast.
 */
package org.britetec;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

import org.drariria.util.ApkDownloader;

/** Shows the APK download's progress and hands the finished file to the installer. */
final class UpdateHandler extends Handler {
	final SettingsActivity activity;

	UpdateHandler(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Any other what value is ignored, and the dialog stays open.
		switch (msg.what) {
		case ApkDownloader.PROGRESS:
			activity.loadingDialog.setProgress(msg.arg1);
			break;
		case ApkDownloader.DONE:
			activity.loadingDialog.dismiss();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// FileProvider.getUriForFile needs a provider declared under this authority, the
			// package name plus ".fileprovider". The file must also lie in a path that provider
			// shares.
			intent.setDataAndType(FileProvider.getUriForFile(activity,
					activity.getPackageName() + ".fileprovider", new File(activity.apkFilePath)),
					"application/vnd.android.package-archive");
			// Lets the installer read the content URI it is given.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			activity.startActivity(intent);
			break;
		case ApkDownloader.FAILED:
			activity.loadingDialog.dismiss();
			Toast.makeText(activity, "下载失败，请稍后再试！", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
