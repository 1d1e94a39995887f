package org.cyvito.f.remote;

import org.cyvito.net.ResponseParser;

/**
 * The app server's device and settings calls, through ServiceCall.
 */
public class UserClient implements ResponseParser {

	@Override
	public String registDevice(String deviceId, String subscriberId) {
		try {
			return ServiceCall.callText("registDevice", "deviceId", deviceId,
					"subscriberId", subscriberId);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
