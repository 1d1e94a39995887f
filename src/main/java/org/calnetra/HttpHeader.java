package org.calnetra;

/**
 * One reply header. The key is null for the status line.
 */
public class HttpHeader {

    public final String key;
    public final String value;

    public HttpHeader(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
