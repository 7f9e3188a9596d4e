/*
 * Caches the host application's display label and version name in one shared instance.
 * updateClientInfo reads both from PackageManager into a map, and each getter returns the stored
 * value, or an empty string when the value was never filled or is null. The getters therefore
 * return empty strings until updateClientInfo has been called with a context.
 */
package com.cysato.sdk.internal.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.HashMap;

public class HostAppInfo {

  private static HostAppInfo instance = new HostAppInfo();
  private final HashMap<String, String> clientInfoMap;

  private HostAppInfo() {
    clientInfoMap = new HashMap<>();
  }

  public static HostAppInfo getInstance() {
    // instance is created at class load, so this branch acts only if the field is ever null.
    if (instance == null) {
      instance = new HostAppInfo();
    }
    return instance;
  }

  public String getHostAppName() {
    try {
      if (clientInfoMap.get("hostAppName") != null) {
        return clientInfoMap.get("hostAppName");
      }
    } catch (Exception ignored) {
    }
    return "";
  }

  public String getHostAppVersion() {
    try {
      if (clientInfoMap.get("hostAppVersion") != null) {
        return clientInfoMap.get("hostAppVersion");
      }
    } catch (Exception ignored) {
    }
    return "";
  }

  /**
   * Method to get required dependency properties from package info.
   *
   * @param context application context
   */
  public void updateClientInfo(Context context) {
    // Any failure overwrites both entries with empty strings, discarding values from an earlier
    // successful call.
    try {
      // get app build properties
      ApplicationInfo applicationInfo = context.getApplicationInfo();
      String appName = context.getPackageManager()
          .getApplicationLabel(applicationInfo)
          .toString();
      String versionName = context.getPackageManager()
          .getPackageInfo(
              context.getPackageName(),
              0
          )
          .versionName;
      clientInfoMap.put(
          "hostAppName",
          appName
      );
      clientInfoMap.put(
          "hostAppVersion",
          versionName
      );
    } catch (Exception ignored) {
      clientInfoMap.put(
          "hostAppName",
          ""
      );
      clientInfoMap.put(
          "hostAppVersion",
          ""
      );
    }
  }

}
