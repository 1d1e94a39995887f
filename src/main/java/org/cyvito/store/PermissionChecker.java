/*
 * Answers whether a named permission is allowed, given an Android Context.
 */
package org.cyvito.store;

import android.content.Context;

public interface PermissionChecker {
	boolean isAllowed(Context context, String permission);
}
