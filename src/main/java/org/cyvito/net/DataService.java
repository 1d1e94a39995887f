package org.cyvito.net;

import java.util.List;

import org.cyvito.model.CaseRecord;
import org.cyvito.model.PersonInfo;

/**
 * The app server's account and booking calls. Status replies are the codes the screens test.
 */
public interface DataService {
	/** "1" when the account and password match. */
	String login(String account, String pwd);

	/** Checks a new account and has the server send it an SMS code. */
	String checkAccount(String account);

	String register(PersonInfo user);

	PersonInfo getUser(String account, String pwd);

	/** The returned PersonInfo carries the status in city. */
	PersonInfo updateItem(String account, String pwd, PersonInfo user);

	/** Acceptance points (LocationInfo). */
	List listArchived(String account, String pwd, String since);

	/** Business types (LevelInfo) of a point. */
	List listByKey(String account, String pwd, String pointId);

	/** Bookable days (ScheduleItem) of a point. */
	List listRecords(String account, String pwd, String pointId);

	/** "1&bookingNo" or a failure code. */
	String saveRecord(String account, String pwd, CaseRecord rec);

	/** The account's bookings (CaseRecord). */
	List listPending(String account, String pwd);

	String cancelRecord(String account, String pwd, String id);

	/** type 1: ID card number, 0: booking number. */
	CaseRecord getEntry(String number, int type);
}
