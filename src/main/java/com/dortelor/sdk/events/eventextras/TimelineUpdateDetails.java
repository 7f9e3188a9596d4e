/*
 * Describes a timeline change. The no-argument form means nothing specific is known: a null type
 * and no ids. create records a data type and its ids.
 */
package com.dortelor.sdk.events.eventextras;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * What a timeline change touched: the kind of data and the unique ids of the entries, when known.
 */
public class TimelineUpdateDetails {

    public enum UpdatedDataType {
        VENUE
    }

    @Nullable private final UpdatedDataType type;
    private final List<String> uniqueIds;

    public TimelineUpdateDetails() {
        // The shared immutable empty list is used here, so callers must not add to the ids of this
        // form.
        this(null, Collections.emptyList());
    }

    private TimelineUpdateDetails(@Nullable UpdatedDataType type, List<String> uniqueIds) {
        this.type = type;
        // The list is stored as given, so later changes by the caller show through getUniqueIds.
        this.uniqueIds = uniqueIds;
    }

    public static TimelineUpdateDetails create(UpdatedDataType type, List<String> uniqueIds) {
        return new TimelineUpdateDetails(type, uniqueIds);
    }

    /**
     * This is null for the no-argument form, or when create is given null.
     */
    @Nullable
    public UpdatedDataType getType() {
        return type;
    }

    public List<String> getUniqueIds() {
        return uniqueIds;
    }

    @Override
    public String toString() {
        return "TimelineUpdateDetails{type=" + type + ", uniqueIds=" + uniqueIds + '}';
    }
}
