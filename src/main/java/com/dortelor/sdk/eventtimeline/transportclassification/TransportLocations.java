package com.dortelor.sdk.eventtimeline.transportclassification;

import android.location.Location;

import app.gis.features.LocationFix;

import java.util.List;

/**
 * The locations a transport classification used, each with its routes at the same index.
 */
public class TransportLocations {

    private final List<Location> locations;
    private final List<LocationFix> fixes;

    public TransportLocations(List<Location> locations, List<LocationFix> fixes) {
        this.locations = locations;
        this.fixes = fixes;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public List<LocationFix> getFixes() {
        return fixes;
    }
}
