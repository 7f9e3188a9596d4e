/*
 * Stand-in for the Driver SDK's AuthTokenContext (README.md: Stand-ins): only its token factory, which
 * the app hands to DriverContext.
 */
package com.google.android.libraries.mapsplatform.transportation.driver.api.base.data;

public abstract class AuthTokenContext {

  public interface AuthTokenFactory {
    String getToken(AuthTokenContext context);
  }
}
