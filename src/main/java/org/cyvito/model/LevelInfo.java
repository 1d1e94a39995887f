/*
 * Level entry with code, name, description, remark and extra strings, plus an int level that
 * starts at 0. Setters store their values unchanged; code here is a String, unlike the int code of
 * ItemInfo.
 */
package org.cyvito.model;

public final class LevelInfo {
    private String code;
    private String name;
    private String description;
    private String remark;
    private int level;
    private String extra;

    public final String getName()
    {
        return name;
    }

    public final void setLevel(int i)
    {
    	level = i;
    }

    public final void setName(String s)
    {
    	name = s;
    }

    public final String getCode()
    {
        return code;
    }

    public final void setExtra(String s)
    {
    	extra = s;
    }

    public final String getDescription()
    {
        return description;
    }

    public final void setCode(String s)
    {
    	code = s;
    }

    public final void setDescription(String s)
    {
    	description = s;
    }

    public final void setRemark(String s)
    {
    	remark = s;
    }

    
}
