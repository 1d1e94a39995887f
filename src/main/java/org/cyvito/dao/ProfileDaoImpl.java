package org.cyvito.dao;

import android.content.Context;

import org.cyvito.model.ContactProfile;
import org.drariria.util.ServiceDirectory;
import org.drariria.util.SharedPrefs;

/**
 * The reporter's own details from the last report, kept in the "szga" preferences so that the
 * report form starts filled in.
 */
public final class ProfileDaoImpl {
	private static final String[] KEYS = { "reporter_name", "reporter_sex", "reporter_idcard",
			"reporter_email", "reporter_address", "reporter_tel" };
	private SharedPrefs prefs;

	public ProfileDaoImpl(Context context) {
		prefs = new SharedPrefs(context, "szga");
	}

	private static String[] values(ContactProfile p) {
		return new String[] { p.getName(), p.getPhone(), p.getAddress(), p.getProvince(),
				p.getCity(), p.getEmail() };
	}

	/**
	 * ServiceDirectory.onFlag when the details differ from the stored ones, else offFlag.
	 */
	public final String checkProfile(ContactProfile profile) {
		String[] values = values(profile);
		for (int i = 0; i < KEYS.length; i++) {
			if (!String.valueOf(values[i]).equals(prefs.getString(KEYS[i], null))) {
				return ServiceDirectory.onFlag;
			}
		}
		return ServiceDirectory.offFlag;
	}

	public final void saveProfile(ContactProfile profile) {
		String[] values = values(profile);
		for (int i = 0; i < KEYS.length; i++) {
			prefs.putString(KEYS[i], values[i]);
		}
	}

	/**
	 * The stored details, "" where none is stored.
	 */
	public final ContactProfile loadProfile() {
		ContactProfile p = new ContactProfile();
		p.setName(prefs.getString(KEYS[0], ""));
		p.setPhone(prefs.getString(KEYS[1], ""));
		p.setAddress(prefs.getString(KEYS[2], ""));
		p.setProvince(prefs.getString(KEYS[3], ""));
		p.setCity(prefs.getString(KEYS[4], ""));
		p.setEmail(prefs.getString(KEYS[5], ""));
		return p;
	}
}
