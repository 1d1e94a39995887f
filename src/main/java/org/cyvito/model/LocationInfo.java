/*
 * Serializable place record holding a type code, title, phone, address and remark, a longitude and
 * latitude pair, start and end times as text, an owner, a status string and an extra field. The
 * coordinates are doubles that default to 0.0, so an unset point reads as 0,0 rather than null.
 * The times are plain strings with no format or ordering check, so endTime may come before
 * startTime.
 */
package org.cyvito.model;

import java.io.Serializable;

public final class LocationInfo
    implements Serializable
{
    private int type;
    private String title;
    private String phone;
    private String address;
    private String remark;
    /**
     * setLongitude and setLatitude store the two values separately; set both, since each one
     * defaults to 0.0 on its own.
     */
    private double longitude;
    private double latitude;
    private String extra;
    private String startTime;
    private String endTime;
    private String owner;
    /**
     * status is a String here, unlike the int status in DetailInfo.
     */
    private String status;

    public final String getTitle()
    {
        return title;
    }

    public final void setLongitude(double d)
    {
    	longitude = d;
    }

    public final void setType(int i)
    {
    	type = i;
    }

    public final void setTitle(String s)
    {
    	title = s;
    }

    public final String getPhone()
    {
        return phone;
    }

    public final void setLatitude(double d)
    {
    	latitude = d;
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

    public final String getExtra()
    {
        return extra;
    }

    public final void setExtra(String s)
    {
    	extra = s;
    }

    public final String getStartTime()
    {
        return startTime;
    }

    public final void setStartTime(String s)
    {
    	startTime = s;
    }

    public final String getEndTime()
    {
        return endTime;
    }

    public final void setEndTime(String s)
    {
    	endTime = s;
    }

    public final String getStatus()
    {
        return status;
    }

    public final void setStatus(String s)
    {
    	status = s;
    }

    public final String getOwner()
    {
        return owner;
    }

    public final void setOwner(String s)
    {
    	owner = s;
    }

    public final double getLongitude()
    {
        return longitude;
    }

    public final void setRemark(String s)
    {
    	remark = s;
    }

    public final double getLatitude()
    {
        return latitude;
    }

    public final String getRemark()
    {
        return remark;
    }

    public LocationInfo()
    {
    }
}
