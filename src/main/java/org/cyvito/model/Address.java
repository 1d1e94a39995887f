/*
 * Postal address split into province, city, district, street and postal code strings. Each has a
 * getter and a setter that store the value as given, with no checks, so null and empty strings
 * pass through.
 */
package org.cyvito.model;

public final class Address {
	private String province;
	private String city;
	private String district;
	private String street;
	/**
	 * Kept as a String, so leading zeros survive.
	 */
	private String postalCode;

	public final String getProvince() {
		return this.province;
	}

	public final void setProvince(String province) {
		this.province = province;
	}

	public final String getCity() {
		return this.city;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final String getDistrict() {
		return this.district;
	}

	public final void setDistrict(String district) {
		this.district = district;
	}

	public final String getStreet() {
		return this.street;
	}

	public final void setStreet(String street) {
		this.street = street;
	}

	public final String getPostalCode() {
		return this.postalCode;
	}

	public final void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
}
