package org.cyvito.net;

/**
 * The app server's device and settings calls.
 */
public interface ResponseParser {
	/**
	 * Registers the device and returns the key the server gives it, or null when the call fails.
	 */
	String registDevice(String deviceId, String subscriberId);
}
