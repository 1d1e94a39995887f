package org.cyvito.f.remote;

import java.util.ArrayList;
import java.util.List;

import org.cyvito.model.CaseRecord;
import org.cyvito.model.PersonInfo;
import org.cyvito.net.DataService;

/** The app server's account and booking calls (to be written on the project's SOAP stack). */
public class ReservationClient implements DataService {
	public String login(String account, String pwd) { return "-2"; }
	public String checkAccount(String account) { return "-2"; }
	public String register(PersonInfo user) { return "-2"; }
	public PersonInfo getUser(String account, String pwd) { return null; }
	public PersonInfo updateItem(String account, String pwd, PersonInfo user) { return new PersonInfo(); }
	public List listArchived(String account, String pwd, String since) { return new ArrayList(); }
	public List listByKey(String account, String pwd, String pointId) { return new ArrayList(); }
	public List listRecords(String account, String pwd, String pointId) { return new ArrayList(); }
	public String saveRecord(String account, String pwd, CaseRecord rec) { return "-2"; }
	public List listPending(String account, String pwd) { return new ArrayList(); }
	public String cancelRecord(String account, String pwd, String id) { return "-2"; }
	public CaseRecord getEntry(String number, int type) { return new CaseRecord(); }
}
