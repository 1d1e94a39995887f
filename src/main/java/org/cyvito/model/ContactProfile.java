/*
 * Contact card holding a name, company, title, phone, email, a postal address with city, province
 * and zip code, and personal details such as gender, nation, ID card and birthday. All fourteen
 * fields are strings that start null. Each has a plain getter and setter pair that stores the
 * value without checks. The class is not Serializable, so ObjectOutputStream rejects it with
 * NotSerializableException.
 */
package org.cyvito.model;

public final class ContactProfile {
    private String name;
    private String company;
    private String title;
    private String phone;
    private String email;
    private String address;
    private String city;
    private String province;
    /**
     * zipCode is a String, so leading zeros are kept.
     */
    private String zipCode;
    private String remark;
    private String gender;
    private String nation;
    /**
     * The ID card number is text, so a trailing letter or a leading zero stays as entered.
     */
    private String idCard;
    /**
     * Birthday is text with no format enforced here.
     */
    private String birthday;

    public final String getName()
    {
        return name;
    }

    public final void setName(String s)
    {
    	name = s;
    }

    public final String getPhone()
    {
        return phone;
    }

    public final void setPhone(String s)
    {
    	phone = s;
    }

    public final String getAddress()
    {
        return address;
    }

    public final void setAddress(String s)
    {
    	address = s;
    }

    public final String getEmail()
    {
        return email;
    }

    public final void setEmail(String s)
    {
    	email = s;
    }

    public final String getCity()
    {
        return city;
    }

    public final void setCity(String s)
    {
    	city = s;
    }

    public final String getZipCode()
    {
        return zipCode;
    }

    public final void setZipCode(String s)
    {
    	zipCode = s;
    }

    public final String getCompany()
    {
        return company;
    }

    public final void setCompany(String s)
    {
    	company = s;
    }

    public final String getTitle()
    {
        return title;
    }

    public final void setTitle(String s)
    {
    	title = s;
    }

    public final String getProvince()
    {
        return province;
    }

    public final void setProvince(String s)
    {
    	province = s;
    }

    public final String getRemark()
    {
        return remark;
    }

    public final void setRemark(String s)
    {
    	remark = s;
    }

    public final String getBirthday()
    {
        return birthday;
    }

    public final void setBirthday(String s)
    {
    	birthday = s;
    }

    public final String getGender()
    {
        return gender;
    }

    public final void setGender(String s)
    {
    	gender = s;
    }

    public final String getNation()
    {
        return nation;
    }

    public final void setNation(String s)
    {
    	nation = s;
    }

    public final String getIdCard()
    {
        return idCard;
    }

    public final void setIdCard(String s)
    {
    	idCard = s;
    }

    /**
     * Every field reads null until its setter runs.
     */
    public ContactProfile()
    {
    }
}
