package org.pullparser.io;

import org.kxml2.io.KXmlSerializer;

/**
 * The XmlSerializer that SoapTransport writes requests with.
 */
public class PullSerializer extends KXmlSerializer {
}
