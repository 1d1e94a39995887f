/*
 * Holds an account name and a password as plain strings that are set one at a time; both start
 * null.
 */
package org.cyvito.model;

public final class AccountInfo {
    private String name;
    private String password;

    public final String getName()
    {
        return name;
    }

    public final void setName(String s)
    {
    	name = s;
    }

    public final void setPassword(String s)
    {
    	password = s;
    }

    public AccountInfo()
    {
    }
}
