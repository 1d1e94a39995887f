package org.calnetra.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * One request and its reply. SoapClient sets the headers and the method, writes the body and
 * reads the answer.
 */
public interface Connection {

    void connect() throws IOException;

    void setMethod(String method) throws IOException;

    void setHeader(String name, String value);

    void disconnect();

    List readHeaders();

    OutputStream openOutputStream() throws IOException;

    InputStream openInputStream() throws IOException;

    InputStream openErrorStream();
}
