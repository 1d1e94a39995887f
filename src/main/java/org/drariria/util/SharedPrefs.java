/*
 * Wraps one private SharedPreferences file chosen by name. The getters pass their defaults
 * straight through, and each put edits and commits a single value.
 */
package org.drariria.util;

import android.content.Context;
import android.content.SharedPreferences;

/** A named preferences file of the app; every put is written at once. */
public class SharedPrefs {

    private final SharedPreferences prefs;

    public SharedPrefs(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void putBoolean(String key, boolean value) {
        // commit writes synchronously on the calling thread, so the value is stored before the
        // next line reads it.
        prefs.edit().putBoolean(key, value).commit();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }
}
