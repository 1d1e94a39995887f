/*
 * Base for SOAP clients. It holds the target url, an optional proxy, a timeout and the debug
 * texts, and turns an envelope into request bytes.
 */
package org.calnetra.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Proxy;

import org.calnetra.SoapEnvelope;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlSerializer;

public abstract class SoapTransport {

    /**
     * In milliseconds. HttpConnection uses it for both the connect timeout and the read timeout.
     */
    protected int timeout = 20000;
    public boolean debug;
    private String prefix = "";
    public String requestText, responseText;
    protected String url;
    protected Proxy proxy = null;

    public SoapTransport(String url) {
        this.url = url;
    }

    /**
     * The bytes are the prefix, then the envelope's XML from KXmlSerializer, then CR and LF (13
     * and 10).
     */
    protected final byte[] serialize(SoapEnvelope envelope) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bos.write(prefix.getBytes());
        XmlSerializer xw = new KXmlSerializer();
        xw.setOutput(bos, null);
        envelope.write(xw);
        xw.flush();
        bos.write(13);
        bos.write(10);
        bos.flush();
        return bos.toByteArray();
    }
}
