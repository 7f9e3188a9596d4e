/*
 * A single Predicate class whose test() sends its argument to one of six checks, chosen by the
 * kind fixed at construction. The caller must pass an object of the type that kind's branch casts
 * to, or the cast throws ClassCastException.
 */
package com.cysato.sdk.internal.service;

import android.location.Location;

import com.fasterxml.jackson.databind.deser.std.StdKeyDeserializers;
import com.fasterxml.jackson.databind.introspect.AnnotatedAndMetadata;
import com.newrelic.agent.android.aei.AEITrace;
import com.newrelic.agent.android.aei.AEITraceReporter;
import com.newrelic.agent.android.aei.ApplicationExitMonitor;

import java.io.File;
import java.util.function.Predicate;

// Selects one of several predicates by its index.
public final class DispatchPredicate implements Predicate {
    /**
     * 0 expects a Location, 1 an AnnotatedAndMetadata, 2 and 3 a String, and 4 or any other value
     * a File.
     */
    public final int kind;

    public DispatchPredicate(int i) {
        kind = i;
    }

    @Override
    public final boolean test(Object o) {
        switch (kind) {
            case 0:
                // Gives the same result as the Location::hasAccuracy filter that LocationHandler
                // uses.
                return ((Location) o).hasAccuracy();
            case 1:
                return StdKeyDeserializers.a((AnnotatedAndMetadata) o);
            case 2:
                return AEITrace.a((String) o);
            case 3:
                return AEITrace.c((String) o);
            case 4:
                return AEITraceReporter.e((File) o);
            default:
                // Catches every kind other than 0 to 4, negatives included, so a kind of 9 also
                // casts its argument to File.
                return ApplicationExitMonitor.b((File) o);
        }
    }
}
