package org.drariria.util;

public class AppConfig {
  /**
   * Host of both servers. Tests and the README's run set -Dszga.host=127.0.0.1.
   */
  public static final String HOST = System.getProperty("szga.host", "203.0.113.10");
  public static final String SERVER_URL = "http://" + HOST + ":64110/";
  /**
   * The app server's SOAP service, which the clients in org.cyvito.f.remote call.
   */
  public static final String SERVICE_URL = SERVER_URL + "Service.asmx";
}
