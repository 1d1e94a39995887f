/*
 * Registers the device, reads the version text, sends feedback and fetches a blacklist. Each
 * method returns null when the call or parsing throws.
 */
package org.cyvito.f.remote;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.calnetra.SoapObject;
import org.cyvito.model.AccountInfo;
import org.cyvito.model.Notice;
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
			// The version text is kept in the name field of a new AccountInfo.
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

	@Override
	public List getBlackList(String registKey) {
		try {
			List list = new ArrayList();
			for (Object item : ServiceCall.callList("getBlackList", "registKey", registKey)) {
				SoapObject number = (SoapObject) item;
				Notice notice = new Notice();
				// Numeric fields are parsed with Long.valueOf and Integer.valueOf, which throw
				// NumberFormatException on text that is not a number.
				notice.setRecordId(Long.valueOf(number.getPropertyAsString("id")));
				notice.setTitle(number.getPropertyAsString("key"));
				notice.setContent(ServiceCall.field(number, "id_code"));
				// The time must match "yyyy-MM-dd HH:mm:ss". A ParseException on any item drops
				// the whole list, because the catch returns null instead of the entries parsed so
				// far.
				notice.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(number.getPropertyAsString("createTime")));
				notice.setStatus(Integer.valueOf(number.getPropertyAsString("status")));
				notice.setSort(Integer.valueOf(number.getPropertyAsString("type")));
				list.add(notice);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
