package org.pullparser.io;

import org.kxml2.io.KXmlParser;

/**
 * The XmlPullParser that SoapClient reads replies with.
 */
public class PullParser extends KXmlParser {
}
