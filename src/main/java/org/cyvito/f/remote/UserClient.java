package org.cyvito.f.remote;

import org.cyvito.model.AccountInfo;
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

	@Override
	public AccountInfo getVersion() {
		try {
			AccountInfo info = new AccountInfo();
			info.setName(ServiceCall.callText("getVersion"));
			return info;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public String submitFeedback(String feedback) {
		try {
			return ServiceCall.callText("submitFeedback", "feedback", feedback);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
