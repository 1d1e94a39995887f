/*
 * Starts the APK download once the user accepts the update. It also passes the progress dialog's
 * keys on to SettingsActivity.
 */
package org.britetec;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import org.drariria.util.ApkDownloader;

/** 更新：downloads the new APK with a progress dialog; its BACK key goes to the activity. */
final class UpdateConfirmListener implements DialogInterface.OnClickListener, DialogInterface.OnKeyListener {
	final SettingsActivity activity;

	UpdateConfirmListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The prompt closes first, so only the progress dialog stays on screen.
		activity.updateDialog.dismiss();
		activity.taskController = new ApkDownloader(activity.handler,
				activity.serverUrl + "android_szga_new.apk", activity.apkFilePath);
		// Created before the download starts, because UpdateHandler uses loadingDialog on every
		// message.
		activity.loadingDialog = new ProgressDialog(activity);
		activity.loadingDialog.setTitle("正在下载新版本");
		activity.loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// UpdateHandler passes each PROGRESS message's arg1 straight to setProgress, so the bar
		// reads it on this 0 to 100 scale.
		activity.loadingDialog.setMax(100);
		// A non-cancelable dialog does not close on BACK, so keys only reach the activity through
		// onKey.
		activity.loadingDialog.setCancelable(false);
		activity.loadingDialog.setOnKeyListener(this);
		activity.loadingDialog.show();
		activity.taskController.start();
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only key presses go on, never releases. The dialog takes the key only when the
		// activity's onKeyDown returns true.
		return event.getAction() == KeyEvent.ACTION_DOWN && activity.onKeyDown(keyCode, event);
	}
}
