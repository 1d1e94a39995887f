package org.calnetra;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * A SOAP 1.1 envelope with an empty Header. Subclasses write and read what goes in the Body.
 */
public abstract class SoapEnvelope {

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    /**
     * 110 for SOAP 1.1. SoapClient leaves the SOAPAction header out for 120.
     */
    public int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /**
     * Writes the whole envelope, with no XML declaration.
     */
    public void write(XmlSerializer xw) throws IOException {
        xw.setPrefix("i", XSI);
        xw.setPrefix("d", XSD);
        xw.setPrefix("v", ENV);
        xw.startTag(ENV, "Envelope");
        xw.startTag(ENV, "Header");
        xw.endTag(ENV, "Header");
        xw.startTag(ENV, "Body");
        writeBody(xw);
        xw.endTag(ENV, "Body");
        xw.endTag(ENV, "Envelope");
    }

    /**
     * Reads up to the Body's first element and hands it to parseBody. A Header is skipped.
     */
    public void parse(XmlPullParser xp) throws IOException, XmlPullParserException {
        xp.nextTag();
        xp.require(XmlPullParser.START_TAG, ENV, "Envelope");
        xp.nextTag();
        if ("Header".equals(xp.getName())) {
            for (int depth = 1; depth > 0; ) {
                int type = xp.next();
                if (type == XmlPullParser.START_TAG) {
                    depth++;
                } else if (type == XmlPullParser.END_TAG) {
                    depth--;
                }
            }
            xp.nextTag();
        }
        xp.require(XmlPullParser.START_TAG, ENV, "Body");
        xp.nextTag();
        parseBody(xp);
    }

    protected abstract void writeBody(XmlSerializer xw) throws IOException;

    /**
     * The parser is on the start tag of the Body's first element.
     */
    protected abstract void parseBody(XmlPullParser xp) throws IOException, XmlPullParserException;
}
