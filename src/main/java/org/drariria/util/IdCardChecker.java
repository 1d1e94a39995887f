/*
 * Validates an ID number in three steps: the format, the birth date, and for 18-character numbers
 * the check character. It returns "1" or the message for the first check that fails.
 */
package org.drariria.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/** Checks a resident ID card number (15 or 18 characters, birth date, check digit). */
public class IdCardChecker {

	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String CHECK_CODES = "10X98765432";

	/** "1" when the number is valid, otherwise the text to show. */
	public static String validate(String idNo) {
		// Upper-casing lets a lowercase x pass as the check character.
		String id = idNo.toUpperCase();
		String birth;
		if (id.length() == 18 && id.matches("\\d{17}[0-9X]")) {
			birth = id.substring(6, 14);
		} else if (id.length() == 15 && id.matches("\\d{15}")) {
			// A 15-digit number has a two-digit year, which is read as 19xx.
			birth = "19" + id.substring(6, 12);
		} else {
			return "身份证号码应为15位或18位数字";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Strict parsing rejects dates such as 19990230 instead of rolling them over into March.
		format.setLenient(false);
		try {
			if (format.parse(birth).getTime() > System.currentTimeMillis()) {
				return "身份证出生日期无效";
			}
		} catch (ParseException e) {
			return "身份证出生日期无效";
		}
		if (id.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (id.charAt(i) - '0') * WEIGHTS[i];
			}
			// The weighted sum of the first 17 digits mod 11 indexes CHECK_CODES. For example,
			// remainder 2 requires a final X.
			if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
				return "身份证校验码错误";
			}
		}
		return "1";
	}
}
