/*
 * Wraps a java.net.HttpURLConnection behind the Connection interface used by the SOAP transport.
 * The constructor opens the connection, either directly or through a proxy, and configures it for
 * a request with a body. The other methods pass straight through to the wrapped object.
 * readHeaders flattens the response header map into one HttpHeader per name and value pair.
 */
package org.calnetra.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.calnetra.HttpHeader;

public class HttpConnection implements Connection {

    private HttpURLConnection connection;

    public HttpConnection(String url, int timeout)throws IOException {
        this(null, url, timeout);
    }

    public HttpConnection(Proxy proxy, String url, int timeout)throws IOException {
        // openConnection does not contact the server yet, and the cast assumes an http or https
        // URL.
        connection = proxy == null ? (HttpURLConnection) new URL(url).openConnection():(HttpURLConnection) new URL(url).openConnection(proxy);
        // Output is enabled so that a request body can be written. The same timeout, in
        // milliseconds, applies to connecting and to each read.
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
    }

    @Override
    public final void connect() throws IOException {
        connection.connect();
    }

    @Override
    public final void setMethod(String method) throws ProtocolException {
        connection.setRequestMethod(method);
    }

    @Override
    public final void setHeader(String name, String value) {
        connection.setRequestProperty(name, value);
    }

    @Override
    public final void disconnect() {
        connection.disconnect();
    }

    @Override
    public final List readHeaders() {
        // HttpURLConnection's map can hold a null key for the status line, which then becomes an
        // HttpHeader with a null name.
        Map<String, List<String>> headerFields = connection.getHeaderFields();
        Set<String> headerKeys = headerFields.keySet();
        List headers = new LinkedList();
        for (String key : headerKeys) {
            List<String> headerValues = headerFields.get(key);
            // A header sent with several values produces several entries with the same name.
            for (int i = 0; i < headerValues.size(); i++) {
                headers.add(new HttpHeader(key, headerValues.get(i)));
            }
        }
        return headers;
    }

    @Override
    public final OutputStream openOutputStream() throws IOException {
        return connection.getOutputStream();
    }

    @Override
    public final InputStream openInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public final InputStream openErrorStream() {
        // getErrorStream returns null when there is no error body, and SoapClient checks for that
        // case.
        return connection.getErrorStream();
    }
}
