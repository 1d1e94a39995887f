package org.cyvito.net;

import org.cyvito.model.AccountInfo;

/**
 * The app server's device and settings calls.
 */
public interface ResponseParser {
	/**
	 * Registers the device and returns the key the server gives it, or null when the call fails.
	 */
	String registDevice(String deviceId, String subscriberId);

	/**
	 * The app server's current version code, in the name; null when the call fails.
	 */
	AccountInfo getVersion();

	/**
	 * Sends the app feedback (a JSON object's text); "1" when the server stored it, null when the
	 * call fails.
	 */
	String submitFeedback(String feedback);

	/**
	 * The police blacklist for the device with this key, as org.cyvito.model.Notice (title = the
	 * number, sort = 1 when its calls and SMS are blocked), or null when the call fails.
	 */
	java.util.List getBlackList(String registKey);
}
