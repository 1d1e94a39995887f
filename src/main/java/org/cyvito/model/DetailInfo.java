/*
 * Serializable detail entry with int type and status codes and title, remark and content strings.
 * The ints default to 0 and the strings to null, so a fresh object has type 0 and status 0 until
 * they are set.
 */
package org.cyvito.model;

import java.io.Serializable;

public final class DetailInfo
    implements Serializable
{
    private int type;
    private String title;
    private String remark;
    /**
     * status is an int, so an unset value cannot be told apart from a real 0.
     */
    private int status;
    private String content;

    public DetailInfo()
    {
    }

    public final int getType()
    {
        return type;
    }

    public final void setType(int i)
    {
    	type = i;
    }

    public final void setRemark(String s)
    {
    	remark = s;
    }

    public final int getStatus()
    {
        return status;
    }

    public final void setTitle(String s)
    {
    	title = s;
    }

    public final void setStatus(int i)
    {
    	status = i;
    }

    public final String getTitle()
    {
        return title;
    }

    public final void setContent(String s)
    {
    	content = s;
    }

    public final String getContent()
    {
        return content;
    }
}
