/*
 * Logging and status facade for the SDK. started, functionalModeChanged, geofenceIndex and sendLog
 * each forward to a private notify method. That method posts a runnable to the main thread, where
 * the listener in SdkCallbacks receives the event if one is registered. l, e, stopped,
 * stopTripFromServer, unsentMessages, logMessage and logSent have empty bodies here, and logDebug
 * and logError route through l and e.
 */
package com.cysato.sdk.internal.utils;

import android.os.Handler;
import android.os.Looper;

import com.cysato.sdk.internal.SdkDataHolder;
import com.cysato.sdk.internal.protobuf.SdkMessage;

import java.text.SimpleDateFormat;

public class SdkLog {

  private static final String TAG = "Sdklog";
  /**
   * Bound to the main looper at class load, so every listener callback runs on the UI thread,
   * whatever thread raised the event.
   */
  private static final Handler mainThread = new Handler(Looper.getMainLooper());

  public static void l(String tag, String mess) {
  }

  public static void e(String tag, String mess) {
  }

  public static void e(Exception e) {
  }

  public static void logDebug(String tag, String mess) {
    l(tag, mess);
  }

  public static void logError(String tag, String mess) {
    e(tag, mess);
  }

  public static String getCurrentTimeStamp(long time) {
    // A new formatter is built per call, so no formatter is shared across threads. It uses the
    // default time zone, and 5 milliseconds past a second formats as ".05", while 234 formats as
    // ".234".
    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss.SS");
    return dateFormat.format(time);
  }

  public static void started() {
    notifyStarted();
  }

  public static void stopped() {
  }

  public static void stopTripFromServer() {
  }

  public static void functionalModeChanged() {
    notifyFunctionalModeChanged();
  }

  public static void geofenceIndex(int index) {
    notifyGeofenceIndex(index);
  }

  public static void unsentMessages() {
  }

  public static void logMessage(byte[] buffer) {
  }

  public static void logSent(SdkMessage message) {
  }

  public static void sendLog(SdkMessage message, String messageType) {
    notifySdkMessage(message, messageType);
  }

  private static void notifyStarted() {
    mainThread.post(() -> {
      // The listener is read when the runnable runs, not when it is posted, so a listener cleared
      // in between receives nothing.
      if (SdkCallbacks.sdkStatusListener != null)
        SdkCallbacks.sdkStatusListener.sdkStatus("RUNNING...");
    });
  }

  private static void notifyStopped() {
    mainThread.post(() -> {
      if (SdkCallbacks.sdkStatusListener != null)
        SdkCallbacks.sdkStatusListener.sdkStatus("STOPPED...");
    });
  }

  private static void notifyFunctionalModeChanged() {
    mainThread.post(() -> {
      if (SdkCallbacks.sdkStatusListener != null)
        SdkCallbacks.sdkStatusListener.functionalModeChanged(SdkDataHolder.getInstance().getSdkMode());
    });
  }

  private static void notifyGeofenceIndex(int index) {
    mainThread.post(() -> {
      if (SdkCallbacks.sdkStatusListener != null)
        SdkCallbacks.sdkStatusListener.isInsideDestination(index);
    });
  }
  private static void notifySdkMessage(SdkMessage message,String messageType) {
    mainThread.post(() -> {
      if (SdkCallbacks.sdkStatusListener != null)
        SdkCallbacks.sdkStatusListener.onSdkMessage(message, messageType);
    });
  }
}
