/*
 * User profile with nickname, email and phone strings and an int age. The strings start null and
 * age starts at 0; setters store their argument unchanged.
 */
package org.cyvito.model;

public final class UserInfo {
	private String nickname;
	private String email;
	private int age;
	private String phone;

	public UserInfo() {
	}

	public final String getNickname() {
		return nickname;
	}

	public final void setNickname(String s) {
		nickname = s;
	}

	public final void setAge(int i) {
		age = i;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setPhone(String s) {
		phone = s;
	}

	public final String getEmail() {
		return email;
	}

	public final void setEmail(String s) {
		email = s;
	}
}
