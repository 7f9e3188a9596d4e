/*
 * Groups the two value types that the transport classification yields. A Classification holds a
 * time span, a share for each ClassifiedTransportMode and the mode picked, if any. A Result pairs
 * one Classification with the TransportLocations it used, if any. All fields are final and set
 * once in the constructors.
 */
package com.dortelor.sdk.eventtimeline.transportclassification;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * The results of the transport classification.
 */
public final class TransportClassificationResults {

    /**
     * The class only holds the nested types; the private constructor keeps it from being
     * instantiated.
     */
    private TransportClassificationResults() {
    }

    /**
     * One classification: from start to end, each mode's share and the classified mode.
     */
    public static class Classification {
        private final long start;
        private final long end;
        /**
         * The map is stored as given, not copied, so later changes by whoever holds it show
         * through getShares.
         */
        private final Map<ClassifiedTransportMode, Float> shares;
        /**
         * May be null, so callers of getMode must handle a classification without a mode.
         */
        @Nullable
        private final ClassifiedTransportMode mode;

        public Classification(long start, long end, Map<ClassifiedTransportMode, Float> shares, @Nullable ClassifiedTransportMode mode) {
            this.start = start;
            this.end = end;
            this.shares = shares;
            this.mode = mode;
        }

        public long getStart() {
            return start;
        }

        public long getEnd() {
            return end;
        }

        public Map<ClassifiedTransportMode, Float> getShares() {
            return shares;
        }

        @Nullable
        public ClassifiedTransportMode getMode() {
            return mode;
        }
    }

    /**
     * A classification with the locations it used.
     */
    public static class Result {
        private final Classification classification;
        /**
         * Null when the result carries no locations.
         */
        @Nullable
        private final TransportLocations locations;

        public Result(Classification classification, @Nullable TransportLocations locations) {
            this.classification = classification;
            this.locations = locations;
        }

        public Classification getClassification() {
            return classification;
        }

        @Nullable
        public TransportLocations getLocations() {
            return locations;
        }
    }
}
