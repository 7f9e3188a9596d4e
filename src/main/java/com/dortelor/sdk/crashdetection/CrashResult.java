/*
 * Immutable summary of one crash detection: impact figures, peak time, location, the models
 * involved, and an optional detection state and severity. It is built through the nested Builder,
 * whose defaults are zero for numbers, an empty model list, a fresh Location, and null for state
 * and severity. isCrash derives the crash decision from magnitude alone.
 */
package com.dortelor.sdk.crashdetection;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.sdk.crashdetection.api.CrashDetectionState;
import com.dortelor.sdk.ondevicecommon.CrashSeverityInternal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import models.ModelDescriptor;

public class CrashResult {
    private final float magnitude;
    private final long peakTime;
    private final Location location;
    private final float speedAtImpact;
    private final float deltaVSpeed;
    private final float deltaV;
    private final List<ModelDescriptor> models;
    private final float confidence;
    @Nullable
    private final CrashDetectionState detectionState;
    @Nullable
    private final CrashSeverityInternal crashSeverity;

    /**
     * Public, but it takes a Builder, so the builder defaults apply to any value the caller did
     * not set.
     */
    public CrashResult(Builder builder) {
        this.magnitude = builder.magnitude;
        this.peakTime = builder.peakTime;
        this.location = builder.location;
        this.speedAtImpact = builder.speedAtImpact;
        this.deltaVSpeed = builder.deltaVSpeed;
        this.deltaV = builder.deltaV;
        this.confidence = builder.confidence;
        this.models = builder.models;
        this.detectionState = builder.detectionState;
        this.crashSeverity = builder.crashSeverity;
    }

    public float getConfidence() {
        return this.confidence;
    }

    @Nullable
    public CrashDetectionState getDetectionState() {
        return detectionState;
    }

    @Nullable
    public CrashSeverityInternal getCrashSeverity() {
        return crashSeverity;
    }

    public float getDeltaV() {
        return deltaV;
    }

    public Location getLocation() {
        return location;
    }

    public float getSpeedAtImpact() {
        return speedAtImpact;
    }

    /**
     * Returns the stored list itself, which is either the builder's own copy or the shared empty
     * list; the shared empty list cannot be modified.
     */
    public List<ModelDescriptor> getModels() {
        return models;
    }

    public long getPeakTime() {
        return peakTime;
    }

    public float getMagnitude() {
        return magnitude;
    }

    public float getDeltaVSpeed() {
        return deltaVSpeed;
    }

    /**
     * True when magnitude is at least 1; for example 0.99 gives false, while 1.0 or 1.5 gives
     * true. No other field is consulted.
     */
    public boolean isCrash() {
        return magnitude >= 1F;
    }

    @NonNull
    @Override
    public String toString() {
        return "CrashResult{" +
                "mPrediction=" + magnitude +
                ", mPeakTime=" + peakTime +
                ", mModels=" + models +
                ", mLocation=" + location +
                ", mMagnitude=" + speedAtImpact +
                ", mSpeedAtImpact=" + deltaVSpeed +
                ", mDeltaV=" + deltaV +
                ", mConfidence=" + confidence +
                ", mCrashDetectionState=" + detectionState +
                ", mCrashSeverity=" + crashSeverity +
                '}';
    }

    public static class Builder {
        private float magnitude;
        private long peakTime;
        private float speedAtImpact;
        private float deltaVSpeed;
        private float deltaV;
        private float confidence;
        /**
         * Empty by default, so a result built without models still has a non-null list.
         */
        private List<ModelDescriptor> models = Collections.emptyList();
        /**
         * A new Location is created for each builder, so results never share a default Location
         * object, and getLocation is non-null unless location(null) is called.
         */
        private Location location = new Location("");
        @Nullable
        private CrashDetectionState detectionState;
        @Nullable
        private CrashSeverityInternal crashSeverity;

        public Builder peakTime(long peakTimeVal) {
            this.peakTime = peakTimeVal;
            return this;
        }

        public Builder deltaV(float deltaVVal) {
            this.deltaV = deltaVVal;
            return this;
        }

        public Builder speedAtImpact(float val) {
            this.speedAtImpact = val;
            return this;
        }

        public Builder magnitude(float val) {
            this.magnitude = val;
            return this;
        }

        public Builder deltaVSpeed(float deltaVSpeedVal) {
            this.deltaVSpeed = deltaVSpeedVal;
            return this;
        }

        /**
         * Copies the argument into a new ArrayList, so later changes to the caller's list do not
         * reach the result; a null argument throws from the ArrayList constructor.
         */
        public Builder models(List<ModelDescriptor> val) {
            this.models = new ArrayList<>(val);
            return this;
        }

        public Builder location(Location location) {
            this.location = location;
            return this;
        }

        public Builder confidence(float confidence) {
            this.confidence = confidence;
            return this;
        }

        /**
         * Null is accepted and is also the default, so callers must handle a null from
         * getDetectionState.
         */
        public Builder detectionState(@Nullable CrashDetectionState detectionState) {
            this.detectionState = detectionState;
            return this;
        }

        public Builder crashSeverity(@Nullable CrashSeverityInternal crashSeverity) {
            this.crashSeverity = crashSeverity;
            return this;
        }

        public CrashResult build() {
            return new CrashResult(this);
        }
    }
}
