/*
 * Sends a SOAP envelope by HTTP POST and parses the reply back into that same envelope. call
 * serializes the envelope, sets the headers and writes the body. It then reads the normal stream,
 * or the error stream if that fails, and hands it to a namespace-aware KXmlParser. openConnection
 * is the hook subclasses override to supply the Connection, and the connection field holds the one
 * used by the latest call.
 */
package org.calnetra.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.calnetra.SoapEnvelope;
import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapClient extends SoapTransport {

    private Connection connection;

    public SoapClient(String url)  {
        super(url);
    }

    public final List call(String soapAction, SoapEnvelope envelope)
            throws IOException, XmlPullParserException {

        // A null action becomes a pair of double quotes, that is, an empty quoted action.
        if (soapAction == null) {
            soapAction = "\"\"";
        }

        byte[] requestData = serialize(envelope);

        // With debug set, requestText and responseText keep the raw texts, decoded with the
        // platform charset. Otherwise requestText is cleared and responseText stays null.
        requestText = (debug ? new String(requestData) : null);
        responseText = null;

        connection = openConnection();

        connection.setHeader("User-Agent","kSOAP/2.0");

        // Envelopes with version 120 are sent without a SOAPAction header, and all others get one.
        if (envelope.version != 120) {
            connection.setHeader("SOAPAction", soapAction);
        }

        connection.setHeader("Content-Type", "text/xml");
        connection.setHeader("Connection", "close");
        // Content-Length counts the serialized bytes, including the prefix and the trailing CR LF
        // added by serialize.
        connection.setHeader("Content-Length", "" + requestData.length);

        connection.setMethod("POST");

        connection.connect();
        OutputStream os = connection.openOutputStream();
        os.write(requestData, 0, requestData.length);
        os.flush();
        os.close();

        InputStream is;
        List retHeaders;

        try {
            // If the input stream fails, the error stream is read instead, so a fault body still
            // reaches the parser, and the returned headers are null. The exception is rethrown,
            // after disconnecting, only when there is no error body either.
            connection.connect();
            is = connection.openInputStream();
            retHeaders = connection.readHeaders();
        } catch (IOException e) {
            is = connection.openErrorStream();
            if (is == null) {
                connection.disconnect();
                throw e;
            }
            retHeaders = null;
        }

        if (debug) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[256];
            // Debug mode buffers the whole response in 256-byte reads and keeps its text. It then
            // replaces is with an in-memory copy, so the parser still sees every byte.
            while (true) {
                int rd = is.read(buf, 0, 256);
                if (rd == -1) {
                    break;
                }
                bos.write(buf, 0, rd);
            }
            bos.flush();
            buf = bos.toByteArray();
            responseText = new String(buf);
            is.close();
            is = new ByteArrayInputStream(buf);
        }

        XmlPullParser parser = new KXmlParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        // A null encoding lets the parser detect the encoding from the document.
        parser.setInput(is, null);
        envelope.parse(parser);

        return retHeaders;
    }

    /**
     * The default connection is an HttpConnection using the inherited proxy, url and timeout.
     */
    protected Connection openConnection() throws IOException {
        return new HttpConnection(proxy, url, timeout);
    }
}
