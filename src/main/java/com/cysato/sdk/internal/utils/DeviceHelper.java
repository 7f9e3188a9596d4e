/*
 * Gathers device state for the SDK and packs it into integer flags. The check methods (power
 * saving, charging, precise and background location, network) write their results into public
 * static fields. getFlags reads those fields together with the SDK mode and a live Wi-Fi query to
 * build one bit mask. checkHealthy runs the checks in one pass; until it or the single checks have
 * run, the fields keep their initial values and getFlags reports those defaults. The last known
 * location is shared through a static setter and getter, and smaller helpers build short IDs,
 * clean strings and request missing runtime permissions.
 */
package com.cysato.sdk.internal.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;

import androidx.annotation.RequiresPermission;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cysato.sdk.internal.MessageHandler;
import com.cysato.sdk.internal.SdkDataHolder;
import com.cysato.sdk.internal.SdkMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceHelper {

  public static final String TAG = "Helper";
  /**
   * Shared state written by the check methods and read by getFlags. checkPowerSavingMode,
   * checkIsCharging and isPreciseLocation leave their field unchanged when the system call throws.
   */
  public static boolean hasBackgroundPermission = false;
  public static boolean hasAccelerometers = true;
  public static boolean hasPreciseLocation = false;
  public static boolean isInPowerSavingMode = false;
  public static boolean isCharging = false;
  public static boolean isConnectedToWIFI = false;
  /**
   * Last location handed in through setCurrentLocation; null until the first call.
   */
  private static Location currentLocation;
  public static int maximumUserNumber = 16;
  /**
   * Location type codes given to getLocationFlags.
   */
  public static final int NEW_LOCATION = 0;
  public static final int CACHED_LOCATION = 1;
  public static final int NO_LOCATION = 2;
  /**
   * Passed with the permission request so the activity's result callback can tell this request
   * apart.
   */
  private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
  private static final boolean newEncoding = true;

  /**
   * Refreshes the static fields read by getFlags. The booleans the checks return are dropped, so
   * only what each check writes into a field has any effect.
   */
  public static void checkHealthy(final Context context) {
    hasNetworkConnection(context);
    isPreciseLocation(context);
    backgroundLocationPermission(context);
    checkPowerSavingMode(context);
    checkIsCharging(context);
    checkNotificationsEnabled(context);
  }

  public static void checkPowerSavingMode(final Context context) {
    try {
      PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
      isInPowerSavingMode = powerManager.isPowerSaveMode();
    } catch (Exception e) {
      SdkLog.e(TAG, "checkPowerSavingMode: " + e.getMessage());
    }
    SdkLog.l(TAG, "isInPowerSavingMode " + isInPowerSavingMode);
  }

  /**
   * False both when no channel with this id exists and when the user has set its importance to
   * none.
   */
  public static boolean checkNotificationsEnabled(final Context context) {
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    NotificationChannel channel = notificationManager.getNotificationChannel("cysato_service_channel");
    return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
  }

  /**
   * Compares the fully qualified class name against each running service; any exception ends the
   * search with false.
   */
  public static boolean checkServiceRunning(final Context context, final Class<?> clazz) {
    try {
      ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
        if (clazz.getName().equals(service.service.getClassName())) {
          return true;
        }
      }
    } catch (Exception e) {
      SdkLog.e(TAG, "checkServiceRunning: " + e.getMessage());
    }
    return false;
  }

  @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
  public static boolean hasValidatedInternetConnection(Context context) {
    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        );
    if (cm == null) {
      return false;
    }
    Network net = cm.getActiveNetwork();

    if (net == null) {
      return false;
    }
    NetworkCapabilities nc = cm.getNetworkCapabilities(net);
    if (nc == null) {
      return false;
    }
    return nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
  }

  @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
  public static boolean isConnectedToWifi(Context context) {
    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        );
    if (cm == null) {
      return false;
    }
    Network net = cm.getActiveNetwork();
    if (net == null) {
      return false;
    }
    NetworkCapabilities nc = cm.getNetworkCapabilities(net);
    return nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
  }

  /**
   * Returns whether a usable connection exists and sets isConnectedToWIFI as a side effect, taking
   * one of two paths chosen by API level.
   */
  public static boolean hasNetworkConnection(Context context) {

    try {
      // Reset first so that an early return or an exception leaves the Wi-Fi flag false rather
      // than stale.
      isConnectedToWIFI = false;
      ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        // Before Q, the Wi-Fi flag comes from scanning every network for one that is a connected
        // and available Wi-Fi network, while the return value comes from the active network alone.
        NetworkInfo[] allNetworkInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : allNetworkInfo) {
          if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
            if (ni.isConnected() && ni.isAvailable()) {
              isConnectedToWIFI = true;
            }
          }
        }

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
      } else {
        // From Q on, only the active network counts, and only Wi-Fi or cellular transport is
        // treated as connected; an active Ethernet network, for example, yields false.
        Network activeNetwork = cm.getActiveNetwork();
        if (activeNetwork == null) {
          return false;
        } else {
          NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(activeNetwork);
          if (networkCapabilities != null) {
            isConnectedToWIFI = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
          }
        }
      }
    } catch (Exception e) {
      SdkLog.e(TAG, "hasNetworkConnection: " + e.getMessage());
    }
    return false;
  }

  /**
   * Builds a four-character base-62 ID from the hash of a random UUID. Digit values map to 0-9,
   * then a-z as 10-35, then A-Z as 36-61.
   */
  public static String generateDeviceID() {
    char[] symbols =
        ("0123456789" + "abcdefghijklmnopqrstuvwxyz" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ").toCharArray();
    long number =
        Math.abs(UUID.randomUUID()
            .toString()
            .hashCode());
    // 62^4 - 1 = 14776335; reducing the number below it keeps every value within four base-62
    // digits.
    long maxPower4 = (long) Math.pow((symbols.length + 0D), 4) - 1;
    while (number > maxPower4) {
      number %= maxPower4;
    }

    StringBuilder r = new StringBuilder();

    // Extracts digits from the most significant down. For example, 100000 gives 0 at 62^3, then 26
    // ('q') at 3844 leaving 56, then 0 at 62, then 56 ('U'), so the ID is "0q0U".
    for (int shift = 3; shift >= 0; --shift) {
      int digit =
          (int) (number / (long) Math.pow((symbols.length + 0D), shift));
      number -= digit * (long) Math.pow((symbols.length + 0D), shift);
      r.append(symbols[digit]);
    }

    return r.toString();
  }

  /**
   * Tests bit pos, counted from the least significant bit. The byte is widened to int with sign
   * extension, so for a negative byte positions 8 to 31 also read as set.
   */
  public boolean IsBitSet(byte b, int pos) {
    return (b & (1 << pos)) != 0;
  }

  public static void setCurrentLocation(Location currentLocation) {
    DeviceHelper.currentLocation = currentLocation;
  }

  public static Location getCurrentLocation() {
    return currentLocation;
  }

  public static void checkIsCharging(final Context context) {
    try {
      BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
      isCharging = bm.isCharging();
    } catch (Exception e) {
      SdkLog.e(TAG, "checkIsCharging: " + e.getMessage());
    }
  }

  /**
   * Returns the capacity property as a percentage; -1 signals that the battery service could not
   * be read.
   */
  public static float getBatteryLevel(final Context context) {
    try {
      BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
      return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    } catch (Exception e) {
      SdkLog.e(TAG, "getBatteryLevel: " + e.getMessage());
      return -1f;
    }
  }

  /**
   * True only when fine and coarse location are both granted.
   */
  public static boolean isPreciseLocation(final Context context) {
    try {
      hasPreciseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
          context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    } catch (Exception e) {
      SdkLog.e(TAG, "isPreciseLocation: " + e.getMessage());
    }

    SdkLog.l(TAG, "isFine " + hasPreciseLocation);

    return hasPreciseLocation;
  }

  public static boolean hasSpecialChars(String input) {
    try {
      // The match is case-insensitive, so any character outside ASCII letters, digits and the
      // space counts: "ab_1" gives true, while "Ab 1" gives false. A null input throws inside the
      // try and yields false.
      Pattern pattern = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE);
      Matcher matcher = pattern.matcher(input);
      return matcher.find();
    } catch (Exception e) {
      SdkLog.e(TAG, "hasSpecialChars: " + e.getMessage());
    }
    return false;
  }

  public static String trim(String str) {
    try {
      // Removes every space, including inner ones, and then trim drops other leading or trailing
      // whitespace: " a b" with a trailing tab becomes "ab". On null, the same null is returned.
      return str.replaceAll(" ", "").trim();
    } catch (Exception e) {
      SdkLog.e(TAG, "trim: " + e.getMessage());
    }
    return str;
  }

  /**
   * Collects only the permissions not yet granted and asks for them in one request; nothing is
   * requested when the list is empty.
   */
  public static void requestPermissions(Activity activity) {

    List<String> permissions = new ArrayList<>();

    //location
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
    }
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // On Android 10, background location joins the same request. From Android 11 it is added
      // only once no foreground location permission is missing, because from that version the
      // system requires background location to be requested separately, so a second call is
      // needed.
      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED
          && (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || permissions.isEmpty())) {
        permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
      }
    }

    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.FOREGROUND_SERVICE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      permissions.add(Manifest.permission.FOREGROUND_SERVICE_LOCATION);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC) != PackageManager.PERMISSION_GRANTED) {
        permissions.add(Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC);
      }
    }

    if (!permissions.isEmpty()) {
      ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), REQUEST_PERMISSIONS_REQUEST_CODE);
    }
  }

  /**
   * Before Q there is no separate background permission to check, so the cached field (false by
   * default) is returned unchanged; from Q the permission is read and cached.
   */
  public static boolean backgroundLocationPermission(final Context context) {
    boolean isBackground = hasBackgroundPermission;
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        isBackground = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ) == PackageManager.PERMISSION_GRANTED;
        hasBackgroundPermission = isBackground;
      }
    } catch (Exception e) {
      SdkLog.e(TAG, "backgroundLocationPermission: " + e.getMessage());
    }
    SdkLog.l(TAG, "isBackground " + isBackground);
    return isBackground;
  }

  /**
   * Boxes each value in array order; an empty array gives an empty list.
   */
  public static List<Float> eventList(float[] event) {
    List<Float> estimate = new ArrayList<>();
    for (float f : event) estimate.add(f);
    return estimate;
  }

  // Packs the device and SDK state into a bit mask.
  public static int getFlags() {
    // For example, precise location, charging and Wi-Fi give 0x10 | 0x100 | 0x4000 = 0x4110.
    int flags = hasPreciseLocation ? 0x10 : 0;
    flags |= hasBackgroundPermission ? 0x20 : 0;
    flags |= isInPowerSavingMode ? 0x40 : 0;
    flags |= isCharging ? 0x100 : 0;
    // Both accelerometer bits mark an absence: no sensor, or collection switched off.
    flags |= !hasAccelerometers ? 0x400 : 0;
    flags |= !MessageHandler.isCollectAccelerometers() ? 0x200 : 0;
    flags |= SdkMode.isGeoMode() ? 0x800 : 0;
    // 0x1800 includes 0x800, so active geo mode also sets the geo-mode bit even when isGeoMode is
    // false.
    flags |= SdkMode.isActiveGeoMode() ? 0x1800 : 0;
    flags |= SdkMode.isControlledMode() ? 0x2000 : 0;
    Context applicationContext = SdkDataHolder.getApplicationContext();
    // Throws NullPointerException when no application context has been stored, rather than leaving
    // out the Wi-Fi bit.
    Objects.requireNonNull(applicationContext);
    // Queries Wi-Fi live instead of using the isConnectedToWIFI field set by hasNetworkConnection.
    if (isConnectedToWifi(applicationContext)) {
      flags |= 0x4000;
    }
    return flags;
  }

  /**
   * Always sets 0x8. NO_LOCATION adds 0x2 and CACHED_LOCATION adds 0x1, so CACHED_LOCATION gives
   * 0x9, and NEW_LOCATION or any other value gives 0x8.
   */
  public static int getLocationFlags(int type) {
    int flags = 0;
    if (type == NO_LOCATION) {
      flags |= 0x2;
    }
    if (type == CACHED_LOCATION) {
      flags |= 0x1;
    }
    flags |= 0x8;
    return flags;
  }

}
