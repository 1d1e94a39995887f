package org.drariria.util;

public class Tools {
  /** A mainland mobile number: 11 digits starting with 1. */
  public static boolean isPhoneNumber(String number) {
    return number.matches("1[3-9]\\d{9}");
  }

  /** A slot code as the server sends it ("0900") as shown ("09:00"). */
  public static String formatTimeLabel(String slot) {
    String s = slot.trim();
    return s.length() == 4 ? s.substring(0, 2) + ":" + s.substring(2) : s;
  }

  /** A shown slot label ("09:00  (5)") as its code ("0900"). */
  public static String timeToSlot(String label) {
    int i = label.indexOf("(");
    return (i < 0 ? label : label.substring(0, i)).trim().replace(":", "");
  }
}
