// Stand-in for the Maps SDK's GoogleMap (play-services-maps), whose renderer runs only inside the
// Play services runtime. It keeps the map's state (type, camera, padding, listeners), shows each
// marker as a labelled row in the map pane, and snapshots the pane.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private final LinearLayout pane;
    private final UiSettings uiSettings = new UiSettings();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private boolean trafficEnabled;
    private LatLng cameraTarget;
    private OnMarkerClickListener markerClickListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;

    GoogleMap(LinearLayout pane) {
        this.pane = pane;
    }

    public int getMapType() { return mapType; }
    public void setMapType(int type) { mapType = type; }
    public UiSettings getUiSettings() { return uiSettings; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    /**
     * Only stores the flag, so no location dot is drawn; the SDK's setter throws SecurityException
     * when location permission is missing.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public boolean isTrafficEnabled() { return trafficEnabled; }
    public void setTrafficEnabled(boolean enabled) { trafficEnabled = enabled; }
    /**
     * Always returns true and ignores the style, whereas the SDK returns false when the style
     * cannot be parsed.
     */
    public boolean setMapStyle(MapStyleOptions style) { return true; }
    public void setPadding(int left, int top, int right, int bottom) { pane.setPadding(left, top, right, bottom); }

    /** Tiles are never fetched, so the map counts as loaded once the main thread gets to it. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::onMapLoaded);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }
    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) { cameraMoveStartedListener = listener; }

    public void setOnMapClickListener(OnMapClickListener listener) {
        // The listener gets the last camera target, which is null before any camera move, instead
        // of the tapped point.
        pane.setOnClickListener(listener == null ? null : v -> listener.onMapClick(cameraTarget));
    }

    public Marker addMarker(MarkerOptions options) {
        TextView row = new TextView(pane.getContext());
        Marker marker = new Marker(options, row);
        row.setText(options.getTitle() + " " + options.getPosition().latitude + ", " + options.getPosition().longitude);
        row.setOnClickListener(v -> {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) marker.showInfoWindow();
        });
        pane.addView(row);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        // Nothing is drawn here, whereas the SDK renders the line on the map.
        return new Polyline(options);
    }

    public void moveCamera(CameraUpdate update) { moveTo(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION); }
    public void animateCamera(CameraUpdate update) { moveTo(update, OnCameraMoveStartedListener.REASON_API_ANIMATION); }

    private void moveTo(CameraUpdate update, int reason) {
        if (cameraMoveStartedListener != null) cameraMoveStartedListener.onCameraMoveStarted(reason);
        cameraTarget = update.target;
    }

    public void clear() { pane.removeAllViews(); }

    public void snapshot(SnapshotReadyCallback callback) {
        int width = Math.max(pane.getWidth(), 1), height = Math.max(pane.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        pane.draw(new Canvas(bitmap));
        // The callback runs before snapshot returns, while the SDK delivers it later.
        callback.onSnapshotReady(bitmap);
    }

    public interface OnMapLoadedCallback { void onMapLoaded(); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMapClickListener { void onMapClick(LatLng point); }
    public interface SnapshotReadyCallback { void onSnapshotReady(Bitmap snapshot); }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;
        void onCameraMoveStarted(int reason);
    }
}
