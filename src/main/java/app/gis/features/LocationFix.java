/*
 * Immutable holder of three route flags, set once in the constructor and read back only through
 * their getters.
 */
package app.gis.features;

/**
 * The routes that pass a classified location: bus, train and rail.
 */
public class LocationFix {

    private final boolean busRoute;
    private final boolean trainRoute;
    private final boolean railRoute;

    /**
     * All three parameters are boolean and matched by position, so swapped arguments still
     * compile.
     */
    public LocationFix(boolean busRoute, boolean trainRoute, boolean railRoute) {
        this.busRoute = busRoute;
        this.trainRoute = trainRoute;
        this.railRoute = railRoute;
    }

    public boolean hasBusRoute() {
        return busRoute;
    }

    public boolean hasTrainRoute() {
        return trainRoute;
    }

    public boolean hasRailRoute() {
        return railRoute;
    }
}
