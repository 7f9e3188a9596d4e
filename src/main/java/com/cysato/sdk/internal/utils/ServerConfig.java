package com.cysato.sdk.internal.utils;

/**
 * {@link ServerConfig} provides the server WebSocket address.
 */
public class ServerConfig {
  /**
   * Method used to obtain the server WebSocket address.
   *
   * @return WS address
   */
  public static String getUrl() {
    return System.getProperty("cysato.server.url", "ws://socket.example:20000/sdkpb-2");
  }
}
