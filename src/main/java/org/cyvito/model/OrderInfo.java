/*
 * Serializable order with an order number, int status, amount and quantity, and product name,
 * address and remark strings. The ints default to 0 and the strings to null. Amount and quantity
 * are set separately, and nothing here derives one from the other.
 */
package org.cyvito.model;

import java.io.Serializable;

public final class OrderInfo
    implements Serializable
{
    private String orderNo;
    private int status;
    /**
     * amount is an int, so fractional values cannot be stored; PayInfo uses double for its amount.
     */
    private int amount;
    private String productName;
    private int quantity;
    private String address;
    private String remark;

    public final String getOrderNo()
    {
        return orderNo;
    }

    public final void setStatus(int i)
    {
    	status = i;
    }

    public final void setOrderNo(String s)
    {
    	orderNo = s;
    }

    public final String getProductName()
    {
        return productName;
    }

    public final void setQuantity(int i)
    {
    	quantity = i;
    }

    public final void setProductName(String s)
    {
    	productName = s;
    }

    public final int getQuantity()
    {
        return quantity;
    }

    public final void setAmount(int i)
    {
    	amount = i;
    }

    public final void setAddress(String s)
    {
    	address = s;
    }

    public final int getAmount()
    {
        return amount;
    }

    public final String getAddress()
    {
        return address;
    }

    public final void setRemark(String s)
    {
    	remark = s;
    }

    public final String getRemark()
    {
        return remark;
    }

    public OrderInfo()
    {
    }
}
