/*
 * An HttpConnection with no proxy, built from a url and a timeout.
 */
package org.calnetra.transport;

import java.io.IOException;

public final class UrlConnection extends HttpConnection {

	public UrlConnection(String url, int timeout) throws IOException {
		super(url, timeout);
	}
}
