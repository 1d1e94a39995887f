package org.drariria.util;

import org.calnetra.SerializationEnvelope;
import org.calnetra.SoapObject;

public class Tools {
  /**
   * A SOAP 1.1 envelope carrying the request. After SoapClient.call its bodyIn holds the reply.
   */
  public static SerializationEnvelope createParams(SoapObject request)
  {
    SerializationEnvelope envelope = new SerializationEnvelope(110);
    envelope.bodyOut = request;
    return envelope;
  }
}
