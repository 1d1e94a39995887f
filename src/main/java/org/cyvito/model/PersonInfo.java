/*
 * Person profile with a name and nickname, an int type and level, contact details in phone, email
 * and mobile, an address with city, district and postal code, a code and a summary. Strings start
 * null and the ints start at 0. Each setter stores its argument unchanged. phone and mobile are
 * separate fields with their own accessors, so setting one leaves the other untouched.
 */
package org.cyvito.model;

public final class PersonInfo {
    private String name;
    private String nickname;
    private int type;
    private String phone;
    private String email;
    private String address;
    /**
     * code is text here, unlike the int code of ItemInfo.
     */
    private String code;
    private String city;
    private String district;
    private String summary;
    private String postalCode;
    /**
     * level reads 0 until setLevel runs.
     */
    private int level;

    public final String getName()
    {
        return name;
    }

    public final void setType(int i)
    {
    	type = i;
    }

    public final void setName(String s)
    {
    	name = s;
    }

    public final String getCode()
    {
        return code;
    }

    public final void setLevel(int i)
    {
    	level = i;
    }

    public final void setCode(String s)
    {
    	code = s;
    }

    public final String getPhone()
    {
        return phone;
    }

    public final void setPhone(String s)
    {
    	phone = s;
    }

    public final String getEmail()
    {
        return email;
    }

    public final void setEmail(String s)
    {
    	email = s;
    }

    public final String getAddress()
    {
        return address;
    }

    public final void setAddress(String s)
    {
    	address = s;
    }

    public final String getCity()
    {
        return city;
    }

    public final void setCity(String s)
    {
    	city = s;
    }

    public final String getDistrict()
    {
        return district;
    }

    public final void setDistrict(String s)
    {
    	district = s;
    }

    public final int getLevel()
    {
        return level;
    }

    public final void setPostalCode(String s)
    {
    	postalCode = s;
    }

    public final String getSummary()
    {
        return summary;
    }

    public final void setSummary(String s)
    {
    	summary = s;
    }

    public final void setNickname(String s)
    {
    	nickname = s;
    }

    /** The mobile number of the profile the server sends. */
    private String mobile;

    public final String getMobile()
    {
        return mobile;
    }

    public final void setMobile(String s)
    {
        mobile = s;
    }
}
