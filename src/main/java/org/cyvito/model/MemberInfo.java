/*
 * Member entry with nickname, card number and mobile strings and an int level. The card number and
 * mobile are text, so leading zeros and a leading plus sign survive; level reads 0 until it is
 * set.
 */
package org.cyvito.model;

public final class MemberInfo {
    private String nickname;
    private String cardNo;
    private String mobile;
    private int level;

    public final int getLevel()
    {
        return level;
    }

    public final void setLevel(int i)
    {
    	level = i;
    }

    public final void setNickname(String s)
    {
    	nickname = s;
    }

    public final String getNickname()
    {
        return nickname;
    }

    public final void setCardNo(String s)
    {
    	cardNo = s;
    }

    public final String getCardNo()
    {
        return cardNo;
    }

    public final void setMobile(String s)
    {
    	mobile = s;
    }

    public final String getMobile()
    {
        return mobile;
    }

    public MemberInfo()
    {
    }
}
