/*
 * Builds a launcher broadcast that names the quick alarm shortcut and points it at
 * NewMediaAlarmActivity by class name, then sends it with the install or uninstall action. Both
 * actions use shortcutIntent, so removal carries the same name and target that adding used.
 */
package org.drariria.util;

import android.content.Context;
import android.content.Intent;

import org.britetec.R;

/** Adds or removes the launcher shortcut of the quick (media) alarm. */
public class ShortcutHelper {

	private static final String QUICK_ALARM_ACTIVITY = "org.britetec.NewMediaAlarmActivity";

	public static void addShortcut(Context context) {
		Intent shortcut = shortcutIntent(context, "com.android.launcher.action.INSTALL_SHORTCUT");
		// Asks the launcher not to add a second shortcut when one with this name already exists.
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context, R.drawable.ic_launcher));
		context.sendBroadcast(shortcut);
	}

	public static void removeShortcut(Context context) {
		context.sendBroadcast(shortcutIntent(context, "com.android.launcher.action.UNINSTALL_SHORTCUT"));
	}

	private static Intent shortcutIntent(Context context, String action) {
		Intent launch = new Intent(Intent.ACTION_MAIN);
		// The target is set by class name inside this app's package, so this class needs no
		// reference to the activity type.
		launch.setClassName(context, QUICK_ALARM_ACTIVITY);
		Intent shortcut = new Intent(action);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.quick_alarm));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		return shortcut;
	}
}
