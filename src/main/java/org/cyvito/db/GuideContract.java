/*
 * Holds the info table's provider URI and its columns, which GuideProvider uses for its projection
 * map.
 */
package org.cyvito.db;

import android.net.Uri;
import android.provider.BaseColumns;

public final class GuideContract implements BaseColumns{

    public static final Uri contentUri = Uri.parse("content://org.cyvito/info");
    
    public static final String[] columns = { _ID, "name", "type", "uri" };

}
