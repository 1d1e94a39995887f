package org.cyvito.net;

/**
 * The app server's device and settings calls.
 */
public interface ResponseParser {
	/**
	 * Registers the device and returns the key the server gives it, or null when the call fails.
	 */
	String registDevice(String deviceId, String subscriberId);

	/**
	 * The police blacklist for the device with this key, as org.cyvito.model.Notice (title = the
	 * number, sort = 1 when its calls and SMS are blocked), or null when the call fails.
	 */
	java.util.List getBlackList(String registKey);
}
