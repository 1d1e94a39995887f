/*
 * Serializable payment record holding the order number, amount and fee as doubles, an int type and
 * count, and payer and payee names, channel, status and pay time as strings. Numbers default to 0
 * and strings to null. The status and time are text with no format checks.
 */
package org.cyvito.model;

import java.io.Serializable;

public final class PayInfo
    implements Serializable
{
    private String orderNo;
    /**
     * amount and fee are stored separately, and nothing here adds or compares them.
     */
    private double amount;
    private int type;
    /**
     * count is an int kept apart from type; both read 0 until set.
     */
    private int count;
    private double fee;
    private String payerName;
    private String payeeName;
    private String channel;
    private String payStatus;
    private String payTime;

    public final String getOrderNo()
    {
        return orderNo;
    }

    public final void setAmount(double d)
    {
    	amount = d;
    }

    public final void setType(int i)
    {
    	type = i;
    }

    public final void setOrderNo(String s)
    {
    	orderNo = s;
    }

    public final int getCount()
    {
        return count;
    }

    /**
     * setFee takes a double, as setAmount does.
     */
    public final void setFee(double f)
    {
    	fee = f;
    }

    public final void setCount(int i)
    {
    	count = i;
    }

    public final void setPayerName(String s)
    {
    	payerName = s;
    }

    public final String getPayerName()
    {
        return payerName;
    }

    public final void setPayeeName(String s)
    {
    	payeeName = s;
    }

    public final String getPayeeName()
    {
        return payeeName;
    }

    public final void setChannel(String s)
    {
    	channel = s;
    }

    public final String getChannel()
    {
        return channel;
    }

    public final void setPayTime(String s)
    {
    	payTime = s;
    }

    public final double getAmount()
    {
        return amount;
    }

    public final void setPayStatus(String s)
    {
    	payStatus = s;
    }

    public final double getFee()
    {
        return fee;
    }

    public final String getPayTime()
    {
        return payTime;
    }

    public final String getPayStatus()
    {
        return payStatus;
    }

    public PayInfo()
    {
    }
}
