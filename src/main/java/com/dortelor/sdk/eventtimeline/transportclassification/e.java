package com.dortelor.sdk.eventtimeline.transportclassification;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * The results of the transport classification.
 */
public final class e {

    private e() {
    }

    /**
     * One classification: from start (d) to end (a), each mode's share (c) and the classified
     * mode (b).
     */
    public static class a_2 {
        private final long start;
        private final long end;
        private final Map<ClassifiedTransportMode, Float> shares;
        @Nullable
        private final ClassifiedTransportMode mode;

        public a_2(long start, long end, Map<ClassifiedTransportMode, Float> shares, @Nullable ClassifiedTransportMode mode) {
            this.start = start;
            this.end = end;
            this.shares = shares;
            this.mode = mode;
        }

        public long d() {
            return start;
        }

        public long a() {
            return end;
        }

        public Map<ClassifiedTransportMode, Float> c() {
            return shares;
        }

        @Nullable
        public ClassifiedTransportMode b() {
            return mode;
        }
    }

    /**
     * A classification (a) with the locations it used (b).
     */
    public static class b {
        private final a_2 classification;
        @Nullable
        private final com.dortelor.sdk.eventtimeline.transportclassification.b locations;

        public b(a_2 classification, @Nullable com.dortelor.sdk.eventtimeline.transportclassification.b locations) {
            this.classification = classification;
            this.locations = locations;
        }

        public a_2 a() {
            return classification;
        }

        @Nullable
        public com.dortelor.sdk.eventtimeline.transportclassification.b b() {
            return locations;
        }
    }
}
