/*
 * A SoapClient whose connections are UrlConnection objects built from the same url and timeout.
 */
package org.calnetra.transport;

import java.io.IOException;

public final class HttpSoapClient extends SoapClient {

    public HttpSoapClient(String url)  {
        super(url);
    }

    @Override
    protected final Connection openConnection() throws IOException {
        return new UrlConnection(url, timeout);
    }
}
