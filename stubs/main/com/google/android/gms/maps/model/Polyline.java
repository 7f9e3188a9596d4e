// Stand-in for the Maps SDK's Polyline (see GoogleMap): a line added to the map.
package com.google.android.gms.maps.model;

public final class Polyline {
    final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }
}
