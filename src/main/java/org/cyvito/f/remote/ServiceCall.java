package org.cyvito.f.remote;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.calnetra.SerializationEnvelope;
import org.calnetra.SoapObject;
import org.calnetra.transport.HttpSoapClient;
import org.drariria.util.AppConfig;
import org.drariria.util.Tools;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One call to the app server's SOAP service (AppConfig.SERVICE_URL), shared by the clients of
 * this package: namespace http://tempuri.org/, the method named by the caller, the answer read
 * from its MethodResult element.
 */
public final class ServiceCall {

	public static final String NAMESPACE = "http://tempuri.org/";

	private ServiceCall() {
	}

	/**
	 * Sends the method with namesAndValues (name, value, name, value ...) as its parameters and
	 * returns the MethodResult element: a String for text, a SoapObject for nested elements, the
	 * SoapObject "anyType{}" when empty. Throws IOException on a fault answer, and
	 * RuntimeException when the answer has no MethodResult.
	 */
	public static Object call(String method, Object... namesAndValues)
			throws IOException, XmlPullParserException {
		SoapObject request = new SoapObject(NAMESPACE, method);
		for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
			request.addProperty((String) namesAndValues[i], namesAndValues[i + 1]);
		}
		SerializationEnvelope envelope = Tools.createParams(request);
		new HttpSoapClient(AppConfig.SERVICE_URL).call(NAMESPACE + method, envelope);
		SoapObject response = (SoapObject) envelope.bodyIn;
		if (!(method + "Response").equals(response.getName())) {
			throw new IOException(method + ": " + response);
		}
		return response.getProperty(method + "Result");
	}

	/**
	 * The result as text; "" when it is empty.
	 */
	public static String callText(String method, Object... namesAndValues)
			throws IOException, XmlPullParserException {
		return text(call(method, namesAndValues));
	}

	/**
	 * The child elements of the result, in order: a SoapObject for an item with fields, a String
	 * for a text item. Empty when the result is empty.
	 */
	public static List<Object> callList(String method, Object... namesAndValues)
			throws IOException, XmlPullParserException {
		Object result = call(method, namesAndValues);
		List<Object> items = new ArrayList<Object>();
		if (result instanceof SoapObject) {
			SoapObject list = (SoapObject) result;
			for (int i = 0; i < list.getPropertyCount(); i++) {
				items.add(list.getProperty(i));
			}
		}
		return items;
	}

	/**
	 * The text of the named field of a list item (a SoapObject); "" when it is empty.
	 */
	public static String field(Object item, String name) {
		return text(((SoapObject) item).getProperty(name));
	}

	/**
	 * A value read from an answer as text: "" for an empty element (which reads as "anyType{}")
	 * and for one with children.
	 */
	public static String text(Object value) {
		return value instanceof String ? (String) value : "";
	}
}
