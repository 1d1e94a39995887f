/*
 * Serializable record of one case and its person: a case number, identity, contact, work and
 * personal fields, plus the id and code fields at the bottom, all of them strings. Each setter
 * stores its argument unchanged and each getter returns it, so nothing is validated, trimmed or
 * defaulted, and every field reads null until it is set. None of the 18 fields is transient, so
 * Java serialization writes all of them.
 */
package org.cyvito.model;

import java.io.Serializable;

public final class CaseRecord
    implements Serializable
{
    /**
     * The case number is text, so any prefix or leading zeros stay exactly as entered.
     */
    private String caseNo;
    private String name;
    private String education;
    /**
     * The identity document number is held as a String, so leading zeros and letters stay intact.
     */
    private String idNo;
    private String gender;
    private String address;
    private String occupation;
    private String nation;
    private String phone;
    /**
     * Birthday is free text; no date format is enforced here.
     */
    private String birthday;
    private String company;
    private String position;
    private String email;
    private String marital;
    /**
     * The signature is stored as a plain string like the other fields.
     */
    private String signature;
    /**
     * Remark is free text with no length limit applied here.
     */
    private String remark;

    public final String getOccupation()
    {
        return occupation;
    }

    public final void setRemark(String s)
    {
    	remark = s;
    }

    public final String getCaseNo()
    {
        return caseNo;
    }

    public final void setOccupation(String s)
    {
    	occupation = s;
    }

    public final String getGender()
    {
        return gender;
    }

    public final void setCaseNo(String s)
    {
    	caseNo = s;
    }

    public final String getBirthday()
    {
        return birthday;
    }

    public final void setGender(String s)
    {
    	gender = s;
    }

    public final String getEducation()
    {
        return education;
    }

    public final void setBirthday(String s)
    {
    	birthday = s;
    }

    public final String getIdNo()
    {
        return idNo;
    }

    public final void setEducation(String s)
    {
    	education = s;
    }

    public final String getPhone()
    {
        return phone;
    }

    public final void setIdNo(String s)
    {
    	idNo = s;
    }

    public final String getAddress()
    {
        return address;
    }

    public final void setPhone(String s)
    {
    	phone = s;
    }

    public final String getPosition()
    {
        return position;
    }

    public final void setEmail(String s)
    {
    	email = s;
    }

    public final String getCompany()
    {
        return company;
    }

    public final void setAddress(String s)
    {
    	address = s;
    }

    public final String getNation()
    {
        return nation;
    }

    public final void setPosition(String s)
    {
    	position = s;
    }

    public final String getMarital()
    {
        return marital;
    }

    public final void setCompany(String s)
    {
    	company = s;
    }

    public final String getName()
    {
        return name;
    }

    public final void setNation(String s)
    {
    	nation = s;
    }

    public final String getSignature()
    {
        return signature;
    }

    public final void setMarital(String s)
    {
    	marital = s;
    }

    public final void setName(String s)
    {
    	name = s;
    }

    public final void setSignature(String s)
    {
    	signature = s;
    }

    /**
     * After construction every field keeps its default of null.
     */
    public CaseRecord()
    {
    }

    /** The server's id of the booking (cancel) and the status of a progress search ("1" found). */
    private String id;
    /**
     * Because code is text, compare it with String.equals, since == on strings tests identity.
     */
    private String code;

    public final String getId()
    {
        return id;
    }

    public final void setId(String s)
    {
        id = s;
    }

    public final String getCode()
    {
        return code;
    }

    public final void setCode(String s)
    {
        code = s;
    }
}
