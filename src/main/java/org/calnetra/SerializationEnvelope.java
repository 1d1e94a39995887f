package org.calnetra;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Writes a SoapObject as the request body and reads the reply body back into SoapObjects, the way
 * a .NET service reads and writes them: the method element declares its namespace as the
 * default and its parameters are unprefixed children.
 */
public class SerializationEnvelope extends SoapEnvelope {

    public SoapObject bodyOut;
    /**
     * The reply's body element as a SoapObject; null until a reply has been parsed.
     */
    public Object bodyIn;

    public SerializationEnvelope(int version) {
        super(version);
    }

    @Override
    protected void writeBody(XmlSerializer xw) throws IOException {
        String ns = bodyOut.namespace;
        xw.setPrefix("", ns);
        xw.startTag(ns, bodyOut.name);
        for (int i = 0; i < bodyOut.values.size(); i++) {
            String name = bodyOut.names.get(i);
            Object value = bodyOut.values.get(i);
            xw.startTag(ns, name);
            if (value == null) {
                xw.attribute(XSI, "nil", "true");
            } else {
                xw.attribute(XSI, "type", value instanceof Long ? "d:long" : "d:string");
                xw.text(value.toString());
            }
            xw.endTag(ns, name);
        }
        xw.endTag(ns, bodyOut.name);
    }

    @Override
    protected void parseBody(XmlPullParser xp) throws IOException, XmlPullParserException {
        bodyIn = readElement(xp, true);
    }

    /**
     * Reads the element the parser is on, through its end tag. An element with children becomes a
     * SoapObject, one with text a String, and an empty one the SoapObject "anyType" with no
     * properties. With asObject the element is always a SoapObject.
     */
    private Object readElement(XmlPullParser xp, boolean asObject)
            throws IOException, XmlPullParserException {
        SoapObject object = new SoapObject(xp.getNamespace(), xp.getName());
        StringBuilder text = new StringBuilder();
        for (int type = xp.next(); type != XmlPullParser.END_TAG; type = xp.next()) {
            if (type == XmlPullParser.START_TAG) {
                String name = xp.getName();
                object.addProperty(name, readElement(xp, false));
            } else if (type == XmlPullParser.TEXT) {
                text.append(xp.getText());
            }
        }
        if (asObject || object.getPropertyCount() > 0) {
            return object;
        }
        if (text.toString().trim().length() > 0) {
            return text.toString();
        }
        return new SoapObject(XSD, "anyType");
    }
}
