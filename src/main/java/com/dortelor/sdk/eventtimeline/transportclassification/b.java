package com.dortelor.sdk.eventtimeline.transportclassification;

import android.location.Location;

import app.gis.features.LocationFix;

import java.util.List;

/**
 * The locations a transport classification used (c), each with its routes at the same index (b).
 */
public class b {

    private final List<Location> locations;
    private final List<LocationFix> fixes;

    public b(List<Location> locations, List<LocationFix> fixes) {
        this.locations = locations;
        this.fixes = fixes;
    }

    public List<Location> c() {
        return locations;
    }

    public List<LocationFix> b() {
        return fixes;
    }
}
