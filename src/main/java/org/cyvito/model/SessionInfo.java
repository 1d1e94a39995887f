/*
 * Serializable session record holding an account, a device id and a session id as strings, each
 * null until set.
 */
package org.cyvito.model;

import java.io.Serializable;

public final class SessionInfo
    implements Serializable
{
    private String account;
    private String deviceId;
    private String sessionId;

    public final String getAccount()
    {
        return account;
    }

    public final void setAccount(String s)
    {
    	account = s;
    }

    public final String getSessionId()
    {
        return sessionId;
    }

    public final void setSessionId(String s)
    {
    	sessionId = s;
    }

    public final void setDeviceId(String s)
    {
    	deviceId = s;
    }

    public SessionInfo()
    {
    }
}
