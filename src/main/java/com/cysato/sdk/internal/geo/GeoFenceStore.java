/*
 * Setup calls fill static state shared by every caller: the store geofence from a server trip
 * state, the delivery geofences and the return-to-store delay. The position checks then read it:
 * deviceLocation finds the nearest geofence, isInsideTheDestinationGeofence the first one holding
 * the location, and isStoppedLongInsideStore times a stop inside the store. For the store shape
 * the in-memory polygon comes first, then the polygon saved in SdkDataHolder, then the holder's
 * circle, which counts only with a radius of 0 or more.
 */
package com.cysato.sdk.internal.geo;

import android.content.Context;
import android.location.Location;

import com.cysato.sdk.internal.SdkDataHolder;
import com.cysato.sdk.internal.protobuf.CysatoSDK;
import com.cysato.sdk.internal.protobuf.DriverTripState;
import com.cysato.sdk.internal.protobuf.GeofenceMessage;
import com.cysato.sdk.internal.protobuf.GeofencePoint;
import com.cysato.sdk.internal.utils.SdkLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Geofences sent by the server. The store geofence is kept in SdkDataHolder (a circle as centre
 * and radius, a polygon as a JSON list of points); delivery geofences are kept in memory in the
 * order received, and their index (1-based) is what positions report.
 */
public class GeoFenceStore {
    private static final String TAG = "GeoFenceStore";
    /** Below this speed (m/s) the device counts as stopped. */
    private static final float STOPPED_SPEED = 1f;

    /**
     * Null until set; while null the store polygon is read from SdkDataHolder.
     */
    private static List<GeoPoint> storeGeoPositions;
    /**
     * Only ever replaced by a fresh list, so methods that copy the reference into a local iterate
     * one consistent list.
     */
    private static List<GeofenceMessage> destinationGeofences = Collections.emptyList();
    private static int returnToStoreDelay = 0;
    /**
     * Fix time in milliseconds of the first stopped location of the current stay inside the store,
     * or -1 when no stay is running.
     */
    private static long stoppedInsideStoreSince = -1;

    public static void setupStoreGeoFenceType(Context context, DriverTripState serverMessage) {
        GeofenceMessage store = serverMessage.getStoreGeofence();
        SdkDataHolder holder = SdkDataHolder.getInstance();
        // Any type other than polygon, unrecognized ones included, is read as a circle centred on
        // its first point.
        if (store.getGeofenceType() == CysatoSDK.SDKGeofenceType.Polygon) {
            JSONArray points = new JSONArray();
            try {
                for (GeoPoint point : toGeoPoints(store.getPointsList())) {
                    points.put(new JSONObject().put("latitude", point.latitude).put("longitude", point.longitude));
                }
            } catch (Exception e) {
                // A failing point ends the loop, yet the points added before it are still saved
                // below.
                SdkLog.logError(TAG, "setupStoreGeoFenceType: " + e.getMessage());
            }
            holder.setGeoFence(points.toString());
            // -1 switches off the circle test, so the polygon alone decides.
            holder.setStoreRadius(-1);
            setStoreGeoPositions(toGeoPoints(store.getPointsList()));
        } else if (store.getPointsCount() > 0) {
            holder.removeStoreGeofence();
            GeofencePoint centre = store.getPoints(0);
            holder.setStoreLatLng(new GeoPoint(centre.getLat(), centre.getLong()));
            holder.setStoreRadius(store.getRadius());
        }
    }

    public static void setDestinationGeofence(List<GeofenceMessage> geofences) {
        destinationGeofences = new ArrayList<>(geofences);
    }

    public static void setReturnToStoreDelay(int seconds) {
        returnToStoreDelay = seconds;
    }

    public static void setStoreGeoPositions(List<GeoPoint> positions) {
        storeGeoPositions = positions;
    }

    /**
     * The index of the geofence whose centre is closest: 0 for the store (also whenever the
     * location is inside it), 1.. for the delivery geofences in the order received.
     */
    public static int deviceLocation(Context context, Location location) {
        if (isInsideStore(location)) return 0;
        SdkDataHolder holder = SdkDataHolder.getInstance();
        List<GeoPoint> polygon = storeGeoPositions != null ? storeGeoPositions : holder.getGeoFence();
        // The store is measured from the polygon's corner mean or else the circle centre; with
        // neither it cannot win, and 0 comes back only if no delivery geofence has points.
        GeoPoint store = polygon != null && !polygon.isEmpty() ? centre(polygon) : holder.getStoreRadius() >= 0 ? holder.getStoreLatLng() : null;
        int closest = 0;
        double best = store != null ? distance(store, location) : Double.MAX_VALUE;
        List<GeofenceMessage> geofences = destinationGeofences;
        for (int i = 0; i < geofences.size(); i++) {
            List<GeoPoint> points = toGeoPoints(geofences.get(i).getPointsList());
            // A geofence with no points is skipped but still uses up its index.
            if (points.isEmpty()) continue;
            double d = distance(centre(points), location);
            // Strict less-than keeps the earlier entry on ties: a store at 300 m and geofences 1
            // and 2 both at 120 m give 1.
            if (d < best) {
                best = d;
                closest = i + 1;
            }
        }
        return closest;
    }

    /**
     * True once the device has stood still inside the store for the return-to-store delay.
     */
    public static boolean isStoppedLongInsideStore(Location location) {
        // Leaving the store or moving at 1 m/s or more ends the stay, so the next stop is timed
        // anew.
        if (!isInsideStore(location) || location.getSpeed() >= STOPPED_SPEED) {
            stoppedInsideStoreSince = -1;
            return false;
        }
        if (stoppedInsideStoreSince < 0) {
            stoppedInsideStoreSince = location.getTime();
        }
        // With a 60 s delay and a first stopped fix at 10000 ms, this is true from the fix at
        // 70000 ms on; with a delay of 0 the first stopped fix already counts.
        return location.getTime() - stoppedInsideStoreSince >= returnToStoreDelay * 1000L;
    }

    /**
     * The 1-based index of the first delivery geofence holding the location, or 0 for none.
     */
    public static int isInsideTheDestinationGeofence(Location location) {
        List<GeofenceMessage> geofences = destinationGeofences;
        for (int i = 0; i < geofences.size(); i++) {
            GeofenceMessage geofence = geofences.get(i);
            List<GeoPoint> points = toGeoPoints(geofence.getPointsList());
            boolean inside = geofence.getGeofenceType() == CysatoSDK.SDKGeofenceType.Polygon
                    ? isInsidePolygon(points, location)
                    : !points.isEmpty() && isInsideCircle(points.get(0), geofence.getRadius(), location);
            if (inside) return i + 1;
        }
        return 0;
    }

    private static boolean isInsideStore(Location location) {
        SdkDataHolder holder = SdkDataHolder.getInstance();
        List<GeoPoint> polygon = storeGeoPositions != null ? storeGeoPositions : holder.getGeoFence();
        if (polygon != null && !polygon.isEmpty()) {
            return isInsidePolygon(polygon, location);
        }
        int radius = holder.getStoreRadius();
        return radius >= 0 && isInsideCircle(holder.getStoreLatLng(), radius, location);
    }

    private static boolean isInsideCircle(GeoPoint centre, int radius, Location location) {
        return distance(centre, location) <= radius;
    }

    private static double distance(GeoPoint point, Location location) {
        float[] distance = new float[1];
        Location.distanceBetween(point.latitude, point.longitude, location.getLatitude(), location.getLongitude(), distance);
        return distance[0];
    }

    /** A circle's centre is its one point; a polygon's is the mean of its corners. */
    private static GeoPoint centre(List<GeoPoint> points) {
        double lat = 0, lng = 0;
        for (GeoPoint point : points) {
            lat += point.latitude;
            lng += point.longitude;
        }
        // Every caller passes a non-empty list; an empty one would give NaN.
        return new GeoPoint(lat / points.size(), lng / points.size());
    }

    /** Ray casting over latitude/longitude. */
    private static boolean isInsidePolygon(List<GeoPoint> polygon, Location location) {
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        boolean inside = false;
        // j trails i, starting at the last corner, so each edge, the closing one included, is seen
        // once.
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            GeoPoint a = polygon.get(i);
            GeoPoint b = polygon.get(j);
            // Only edges spanning the location's latitude count, which also keeps horizontal edges
            // out of the division; an odd number of crossings east of the location means inside.
            if ((a.latitude > lat) != (b.latitude > lat)
                    && lng < (b.longitude - a.longitude) * (lat - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    private static List<GeoPoint> toGeoPoints(List<GeofencePoint> points) {
        List<GeoPoint> result = new ArrayList<>();
        for (GeofencePoint point : points) {
            result.add(new GeoPoint(point.getLat(), point.getLong()));
        }
        return result;
    }
}
