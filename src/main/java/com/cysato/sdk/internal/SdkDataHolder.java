/*
 * Keeps one lazily created instance that wraps a SharedPreferences file and a single Editor. Each
 * getter reads that file with a fixed fallback, and each setter writes through the shared Editor
 * and commits at once. setApplicationContext must run before the first getInstance, because the
 * constructor opens the file only once, and a missing context leaves both preference fields null
 * for the life of the process. Reads and writes are wrapped in a try/catch that logs and falls
 * back, so callers get defaults such as an empty string, false, -1 or null instead of an
 * exception. SdkMode reads and writes its mode string through this holder.
 */
package com.cysato.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.cysato.sdk.internal.geo.GeoFenceStore;
import com.cysato.sdk.internal.geo.GeoPoint;
import com.cysato.sdk.internal.utils.SdkLog;
import com.cysato.sdk.open.interfaces.SDKStatusListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Process-wide holder of SDK state. Persistent values live in the private
 * "com.cysato.sdk.credentials" preferences file. The login flag and the status listener are
 * held in memory only.
 */
public class SdkDataHolder {
    public static final String TAG = "SdkDataHolder:";
    /**
     * Held weakly so this field does not keep the context alive; once the context is collected,
     * getApplicationContext returns null.
     */
    private static WeakReference<Context> context;
    /**
     * volatile so the unlocked first check in getInstance sees a fully constructed object.
     */
    private static volatile SdkDataHolder instance;
    /**
     * Memory only: it starts false in every new process and is never written to the preferences
     * file.
     */
    private boolean loginStatus;
    private SharedPreferences sharedPreferences;
    /**
     * One Editor shared by every setter; puts made through it stay pending until the next commit,
     * whichever method issues that commit.
     */
    private SharedPreferences.Editor editor;
    private SDKStatusListener sdkStatusListener;

    private SdkDataHolder() {
        try {
            // If no context was set, getApplicationContext returns null and requireNonNull throws,
            // so both fields stay null. Every later call then hits a NullPointerException inside
            // its own try and returns its default.
            sharedPreferences = Objects.requireNonNull(getApplicationContext()).getSharedPreferences("com.cysato.sdk.credentials", Context.MODE_PRIVATE);
            this.editor = this.sharedPreferences.edit();
        } catch (Exception e) {
            SdkLog.logError(TAG + "SdkDataHolder", e.getMessage());
        }
    }

    public static Context getApplicationContext() {
        try {
            // Throws NullPointerException when setApplicationContext has never been called, and
            // the catch turns that into null.
            return context.get();
        } catch (Exception e) {
            SdkLog.logError(TAG + "getApplicationContext", e.getMessage());
            return null;
        }
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two threads that both passed the first check from building two instances.
     */
    public static SdkDataHolder getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (SdkDataHolder.class) {
            if (instance == null) {
                instance = new SdkDataHolder();
            }
        }
        return instance;
    }

    public static boolean isContextInvalid() {
        // getApplicationContext is called again below, so the context can be collected in between;
        // the catch covers that NullPointerException and yields true.
        if (getApplicationContext() == null) return true;
        try {
            return getApplicationContext().getPackageManager() == null;
        } catch (Exception e) {
            SdkLog.logError(TAG + "isContextInvalid", e.getMessage());
        }
        return true;
    }

    public static void setApplicationContext(Context context) {
        SdkDataHolder.context = new WeakReference<>(context);
    }

    /**
     * Resets only the trip id and the in-memory login flag; credentials, ESN, mode, trip status,
     * geofence and store data stay stored.
     */
    public void clear() {
        removeTripId();
        setLoginStatus(false);
        try {
            // removeTripId has already committed, so this commit writes any other edits still
            // pending on the shared editor.
            editor.commit();
        } catch (Exception e) {
            SdkLog.logError(TAG + "clear", e.getMessage());
        }
    }

    /**
     * Stores the flag exactly as given, and isSDKCalibrating reads it back, so passing true makes
     * isSDKCalibrating return true.
     */
    public void disableSDKCalibration(boolean calibrate) {
        try {
            editor.putBoolean(PreferencesKey.calibrate.name(), calibrate);
            editor.commit();
        } catch (Exception e) {
            SdkLog.logError(TAG + "disableSDKCalibration", e.getMessage());
        }
    }

    public MessageHandler fuse() {
        return null;
    }

    public String getDeviceUniqueIdentifier() {
        try {
            return sharedPreferences.getString(PreferencesKey.deviceUniqueIdentifier.name(), "");
        } catch (Exception e) {
            SdkLog.logError(TAG + "getDeviceUniqueIdentifier", e.getMessage());
            return "";
        }
    }

    public String getESN() {
        try {
            return sharedPreferences.getString(PreferencesKey.esn.name(), "");
        } catch (Exception e) {
            SdkLog.logError(TAG + "getESN", e.getMessage());
            return "";
        }
    }

    /**
     * Returns defEnv both when no env was ever stored and when the preferences could not be
     * opened.
     */
    public String getEnv(String defEnv) {
        try {
            return sharedPreferences.getString(PreferencesKey.env.name(), defEnv);
        } catch (Exception e) {
            SdkLog.logError(TAG + "isSDKCalibrating", e.getMessage());
            return defEnv;
        }
    }

    public List<GeoPoint> getGeoFence() {
        try {
            // A null default separates never stored from empty: with no key the method returns
            // null, while a stored "[]" yields an empty list.
            String geoFence = sharedPreferences.getString(PreferencesKey.geoFence.name(), null);
            if (geoFence != null) {
                List<GeoPoint> points = new ArrayList<>();
                try {
                    // Expects an array of objects with numeric latitude and longitude, e.g.
                    // [{"latitude":1.5,"longitude":2.5}] gives one GeoPoint(1.5, 2.5). One
                    // malformed element aborts the loop, so the result is null rather than a
                    // partial list.
                    JSONArray jsonObject = new JSONArray(geoFence);
                    for (int i = 0; i < jsonObject.length(); i++) {
                        points.add(new GeoPoint(jsonObject.getJSONObject(i).getDouble("latitude"), jsonObject.getJSONObject(i).getDouble("longitude")));
                    }
                    return points;
                } catch (JSONException e) {
                    SdkLog.logError("getGeofence", e.getMessage());
                }
            }
        } catch (Exception e) {
            SdkLog.logError(TAG + "getGeoFence", e.getMessage());
        }
        return null;
    }

    public String getSdkMode() {
        try {
            // Defaults to CONTROLLED_MODE, so with nothing stored SdkMode.isControlledMode is true
            // and the other three checks are false.
            return sharedPreferences.getString(PreferencesKey.sdkMode.name(), SdkMode.FunctionMode.CONTROLLED_MODE.name());
        } catch (Exception e) {
            SdkLog.logError(TAG + "isSDKCalibrating", e.getMessage());
            return SdkMode.FunctionMode.CONTROLLED_MODE.name();
        }
    }

    public SDKStatusListener getSdkStatusListener() {
        return this.sdkStatusListener;
    }

    public String getServerUrl() {
        return "";
    }

    public String getStoreId() {
        try {
            return sharedPreferences.getString(PreferencesKey.storeId.name(), "");
        } catch (Exception e) {
            SdkLog.logError(TAG + "getStoreId", e.getMessage());
        }
        return "";
    }

    public GeoPoint getStoreLatLng() {
        try {
            // Coordinates are stored as strings, because SharedPreferences has no double type;
            // missing keys parse as "0".
            String lat = sharedPreferences.getString(PreferencesKey.storeLat.name(), "0");
            String lng = sharedPreferences.getString(PreferencesKey.storeLng.name(), "0");
            return new GeoPoint(Double.parseDouble(lat), Double.parseDouble(lng));
        } catch (Exception e) {
            SdkLog.logError(TAG + "getStoreLatLng", e.getMessage());
        }
        // Also reached when parsing fails, e.g. a stored "abc" throws NumberFormatException, so
        // callers cannot tell a failed read from a store at 0,0.
        return new GeoPoint(0d, 0d);
    }

    public int getStoreRadius() {
        try {
            // -1 marks no radius stored; a value saved under this key with another type throws
            // ClassCastException and also ends at -1.
            return sharedPreferences.getInt(PreferencesKey.storeRadius.name(), -1);
        } catch (Exception e) {
            SdkLog.logError(TAG + "getStoreRadius", e.getMessage());
        }
        return -1;

    }

    public String getTripId() {
        try {
            return sharedPreferences.getString(PreferencesKey.tripId.name(), "");
        } catch (Exception e) {
            SdkLog.logError(TAG + "saveTripId", e.getMessage());
        }
        return "";
    }

    boolean getTripStatus() {
        try {
            return sharedPreferences.getBoolean(PreferencesKey.tripStatus.name(), false);
        } catch (Exception e) {
            SdkLog.logError(TAG + "getTripStatus", e.getMessage());
        }
        return false;
    }

    public String getUserId() {
        try {
            return sharedPreferences.getString(PreferencesKey.userId.name(), "");
        } catch (Exception e) {
            SdkLog.logError(TAG + "getUserId", e.getMessage());
        }
        return "";
    }

    public String getVersionCode() {
        return "69";

    }

    public String getVersionName() {
        return "4.6.16";

    }

    public boolean hasCredentials() {
        try {
            // Reads the keys directly rather than through getUserId and getStoreId; both must be
            // non-empty, so saving "" for either makes this false.
            String userId = sharedPreferences.getString(PreferencesKey.userId.name(), "");
            String storeId = sharedPreferences.getString(PreferencesKey.storeId.name(), "");

            return !userId.isEmpty() && !storeId.isEmpty();
        } catch (Exception e) {
            SdkLog.logError(TAG + "hasCredentials", e.getMessage());
            return false;
        }
    }

    boolean isLoggedIn() {
        return this.loginStatus;
    }

    public boolean isSDKCalibrating() {
        try {
            return sharedPreferences.getBoolean(PreferencesKey.calibrate.name(), false);
        } catch (Exception e) {
            SdkLog.logError(TAG + "isSDKCalibrating", e.getMessage());
        }
        return false;
    }

    void removeDeviceUniqueIdentifier() {
        try {
            editor.remove(PreferencesKey.deviceUniqueIdentifier.name());
            editor.commit();
        } catch (Exception e) {
            SdkLog.logError(TAG + "removeDeviceUniqueIdentifier", e.getMessage());
        }
    }

    public void removeStoreGeofence() {
        try {
            editor.remove(PreferencesKey.geoFence.name());
            editor.commit();

        } catch (Exception e) {
            SdkLog.logError(TAG +"removeStoreGeofence", e.getMessage());
        }
        // Runs outside the try, so the in-memory positions are cleared even when removing the
        // stored value threw.
        GeoFenceStore.setStoreGeoPositions(null);
    }

    void removeTripId() {
        try {
            editor.remove(PreferencesKey.tripId.name());
            editor.commit();
        } catch (Exception e) {
            SdkLog.logError(TAG + "saveTripId", e.getMessage());
        }
    }

    public void saveCredentials(String storeId, String userId) {
        try {
            editor.putString(PreferencesKey.userId.name(), userId);
            editor.putString(PreferencesKey.storeId.name(), storeId);
            editor.commit();
            // The ESN is storeId, a slash, then userId: storeId "S1" and userId "U7" give "S1/U7".
            // It goes out in a second commit, so if that write throws, the credentials stay saved
            // without a matching ESN.
            saveESN(storeId + "/" + userId);
        } catch (Exception e) {
            SdkLog.logError(TAG + "saveCredentials", e.getMessage());
        }
    }

    public void saveESN(String of) {
        try {
            editor.putString(PreferencesKey.esn.name(), of);
            editor.commit();
        } catch (Exception e) {
            SdkLog.logError(TAG + "saveESN", e.getMessage());
        }
    }

    void saveTripId(String tripId) {
        try {
            editor.putString(PreferencesKey.tripId.name(), tripId);
            editor.commit();
        } catch (Exception e) {
            SdkLog.logError(TAG + "saveTripId", e.getMessage());
        }
    }

    /**
     * tripStatus survives clear, unlike tripId.
     */
    void saveTripStatus(boolean status) {
        try {
            editor.putBoolean(PreferencesKey.tripStatus.name(), status);
            editor.commit();
        } catch (Exception e) {
            SdkLog.logError(TAG + "saveTripStatus", e.getMessage());
        }
    }

    void setDeviceUniqueIdentifier(String deviceUniqueIdentifier) {
        try {
            editor.putString(PreferencesKey.deviceUniqueIdentifier.name(), deviceUniqueIdentifier);
            editor.commit();
        } catch (Exception e) {
            SdkLog.logError(TAG + "setDeviceUniqueIdentifier", e.getMessage());
        }
    }

    /**
     * Stores the string unchecked; getGeoFence parses it later and returns null if it is not the
     * expected JSON array.
     */
    public void setGeoFence(String geoFence) {
        try {
            editor.putString(PreferencesKey.geoFence.name(), geoFence);
            editor.commit();
        } catch (Exception e) {
            SdkLog.logError(TAG + "setGeofence", e.getMessage());
        }
    }

    void setLoginStatus(boolean status) {
        this.loginStatus = status;
    }

    /**
     * The value is not checked against FunctionMode; a string that matches no constant name makes
     * all four SdkMode checks false.
     */
    public void setSdkMode(String sdkMode) {
        try {
            editor.putString(PreferencesKey.sdkMode.name(), sdkMode);
            editor.commit();
        } catch (Exception e) {
            SdkLog.logError(TAG + "isSDKCalibrating", e.getMessage());
        }
        // Called whether or not the write succeeded.
        SdkLog.functionalModeChanged();
    }

    public void setSdkStatusListener(SDKStatusListener listener) {
        this.sdkStatusListener = listener;
    }

    public void setStoreLatLng(GeoPoint geoPoint) {
        try {
            // String.valueOf keeps the full double text, e.g. 12.34 is stored as "12.34" and
            // parsed back exactly by getStoreLatLng. A null geoPoint throws before any put, so
            // nothing is written.
            editor.putString(PreferencesKey.storeLat.name(), String.valueOf(geoPoint.latitude));
            editor.putString(PreferencesKey.storeLng.name(), String.valueOf(geoPoint.longitude));
            editor.commit();
        } catch (Exception e) {
            SdkLog.logError(TAG + "setStoreLatLng", e.getMessage());
        }
    }

    public void setStoreRadius(int radius) {
        try {
            editor.putInt(PreferencesKey.storeRadius.name(), radius);
            editor.commit();
        } catch (Exception e) {
            SdkLog.logError(TAG + "setStoreRadius", e.getMessage());
        }
    }

    public void switchEnv(String name) {

    }

    public void testClear() {
    }

    /**
     * Each constant's name() is the preference key itself, so renaming a constant makes the code
     * read a different key and leaves the old stored value unreached.
     */
    private enum PreferencesKey {
        userId,
        storeId,
        tripStatus,
        gpsData,
        tripId,
        esn,
        sdkStatus,
        calibrate,
        env,
        geoFence,
        storeRadius,
        storeLat,
        storeLng,
        appKilledByUser,
        login, geoMode, sdkMode, deviceUniqueIdentifier
    }
}
