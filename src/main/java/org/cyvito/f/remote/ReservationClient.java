/*
 * Each method forwards its arguments as named SOAP parameters and maps the reply fields onto model
 * setters whose names often differ from the data, such as user.getPhone() carrying the password.
 */
package org.cyvito.f.remote;

import static org.cyvito.f.remote.ServiceCall.field;

import java.util.ArrayList;
import java.util.List;

import org.calnetra.SoapObject;
import org.cyvito.model.CaseRecord;
import org.cyvito.model.LevelInfo;
import org.cyvito.model.LocationInfo;
import org.cyvito.model.PersonInfo;
import org.cyvito.model.ScheduleItem;
import org.cyvito.net.DataService;
import org.drariria.util.Tools;

/**
 * The app server's account and booking calls, through ServiceCall. A failed call gives the
 * failure value its caller shows: an empty list, "-2" (network) for a booking, "-1" (server
 * error) for a registration, or an object without a status.
 */
public class ReservationClient implements DataService {

	/**
	 * An empty field reads as 0. Any other non-numeric text throws NumberFormatException, which
	 * ends the caller's loop.
	 */
	private static double number(Object item, String name) {
		String value = field(item, name);
		return "".equals(value) ? 0 : Double.parseDouble(value);
	}

	/**
	 * Returns the server's reply text unchanged; "-1" stands only for an exception on this side.
	 */
	public String login(String account, String pwd) {
		try {
			return ServiceCall.callText("login", "account", account, "pwd", pwd);
		} catch (Exception e) {
			e.printStackTrace();
			return "-1";
		}
	}

	public String checkAccount(String account) {
		try {
			return ServiceCall.callText("checkAccount", "account", account);
		} catch (Exception e) {
			e.printStackTrace();
			return "-1";
		}
	}

	public String register(PersonInfo user) {
		try {
			// The PersonInfo getters carry other values: code is the account, phone the password,
			// district the code, email the card type and level the sex.
			return ServiceCall.callText("register", "account", user.getCode(), "pwd", user.getPhone(),
					"code", user.getDistrict(), "name", user.getName(), "cardType", user.getEmail(),
					"sex", "" + user.getLevel(), "idNo", user.getAddress());
		} catch (Exception e) {
			e.printStackTrace();
			return "-1";
		}
	}

	public PersonInfo getUser(String account, String pwd) {
		try {
			Object item = ServiceCall.call("getUser", "account", account, "pwd", pwd);
			// "anyType{}" arrives as a SoapObject with no properties, so an empty answer gives
			// null, not a blank user.
			if (!(item instanceof SoapObject) || ((SoapObject) item).getPropertyCount() == 0) {
				return null;
			}
			PersonInfo user = new PersonInfo();
			user.setCode(field(item, "account"));
			user.setName(field(item, "name"));
			user.setAddress(field(item, "idNo"));
			user.setMobile(field(item, "mobile"));
			// An empty or non-numeric sex field throws here and makes the whole call return null.
			user.setLevel(Integer.parseInt(field(item, "sex")));
			return user;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public PersonInfo updateItem(String account, String pwd, PersonInfo user) {
		PersonInfo reply = new PersonInfo();
		try {
			// The reply text is kept in city; when the call fails, city stays unset.
			reply.setCity(ServiceCall.callText("updateItem", "account", account, "pwd", pwd,
					"name", user.getName(), "sex", "" + user.getLevel(), "cardType", user.getEmail(),
					"idNo", user.getAddress()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reply;
	}

	public List listArchived(String account, String pwd, String since) {
		List points = new ArrayList();
		try {
			// Each point's fields go into differently named setters, for example parentName into
			// remark and lines into owner.
			for (Object item : ServiceCall.callList("listArchived", "account", account, "pwd", pwd, "since", since)) {
				LocationInfo point = new LocationInfo();
				point.setTitle(field(item, "id"));
				point.setAddress(field(item, "parentId"));
				point.setPhone(field(item, "name"));
				point.setRemark(field(item, "parentName"));
				point.setStartTime(field(item, "address"));
				point.setEndTime(field(item, "phone"));
				point.setStatus(field(item, "station"));
				point.setOwner(field(item, "lines"));
				point.setLatitude(number(item, "lat"));
				point.setLongitude(number(item, "lng"));
				points.add(point);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return points;
	}

	public List listByKey(String account, String pwd, String pointId) {
		List types = new ArrayList();
		try {
			for (Object item : ServiceCall.callList("listByKey", "account", account, "pwd", pwd, "pointId", pointId)) {
				LevelInfo type = new LevelInfo();
				type.setCode(field(item, "id"));
				type.setName(field(item, "name"));
				// Every type carries the pointId it was asked for, so the caller can tell which
				// point the list belongs to.
				type.setDescription(pointId);
				types.add(type);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return types;
	}

	public List listRecords(String account, String pwd, String pointId) {
		List days = new ArrayList();
		try {
			for (Object item : ServiceCall.callList("listRecords", "account", account, "pwd", pwd, "pointId", pointId)) {
				ScheduleItem day = new ScheduleItem();
				day.date = field(item, "date");
				// All of a day's slots arrive as one string in text, left for the caller to split.
				day.text = field(item, "slots");
				days.add(day);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return days;
	}

	public String saveRecord(String account, String pwd, CaseRecord rec) {
		try {
			return ServiceCall.callText("saveRecord", "account", account, "pwd", pwd,
					"name", rec.getPhone(), "idNo", rec.getAddress(), "mobile", rec.getCompany(),
					"pointId", rec.getEducation(), "pointName", rec.getMarital(),
					"typeId", rec.getGender(), "typeName", rec.getNation(),
					"date", rec.getBirthday(), "slot", rec.getOccupation());
		} catch (Exception e) {
			e.printStackTrace();
			// "-2" is returned on any exception, including one thrown while building the request.
			return "-2";
		}
	}

	public List listPending(String account, String pwd) {
		List bookings = new ArrayList();
		try {
			for (Object item : ServiceCall.callList("listPending", "account", account, "pwd", pwd)) {
				CaseRecord rec = new CaseRecord();
				rec.setId(field(item, "id"));
				rec.setCaseNo(field(item, "orderNo"));
				rec.setName(field(item, "status"));
				rec.setPhone(field(item, "name"));
				rec.setIdNo(field(item, "mobile"));
				rec.setAddress(field(item, "idNo"));
				rec.setMarital(field(item, "pointName"));
				rec.setNation(field(item, "typeName"));
				rec.setBirthday(field(item, "date"));
				// Only the slot is passed through Tools.formatTimeLabel; the date is kept as the
				// server sent it.
				rec.setOccupation(Tools.formatTimeLabel(field(item, "slot")));
				bookings.add(rec);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bookings;
	}

	public String cancelRecord(String account, String pwd, String id) {
		try {
			return ServiceCall.callText("cancelRecord", "account", account, "pwd", pwd, "id", id);
		} catch (Exception e) {
			e.printStackTrace();
			// null here, not an error code, so a caller has to test for null first.
			return null;
		}
	}

	public CaseRecord getEntry(String number, int type) {
		CaseRecord rec = new CaseRecord();
		try {
			// The type number is sent as text.
			Object item = ServiceCall.call("getEntry", "number", number, "type", "" + type);
			// The result goes into code and the detail into signature; if the call fails, both
			// stay unset on the returned record.
			rec.setCode(field(item, "result"));
			rec.setSignature(field(item, "detail"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rec;
	}
}
