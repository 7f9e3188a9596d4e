/*
 * Immutable holder of one car crash model run's outputs, extending ModelOutput with nine floats
 * and a severity. Instances come only from the nested Builder, because the constructor is private.
 * CarCrashModelWrapper.readOutput fills the builder from the model's output buffers and maps the
 * class index through fromCode. Floats left unset stay 0, and a severity left unset stays INVALID.
 */
package com.dortelor.sdk.crashdetection;

import com.dortelor.sdk.ondevicecommon.CrashSeverityInternal;
import com.dortelor.sdk.ondevicecommon.ModelOutput;

public class CrashDetectionThresholds extends ModelOutput {

    private final float peakSpeed;
    private final float magnitudeThreshold;
    private final float speedAtImpact;
    private final float deltaVThreshold;
    private final float speedThreshold;
    private final float maxDeltaV;
    private final float predictionThreshold;
    private final float confidenceThreshold;
    private final CrashSeverityInternal severity;
    private final float minConfidence;

    /**
     * Maps a numeric class index to a severity: 1 is LOW, 2 MEDIUM, 3 HIGH, and anything else,
     * such as 0 or -1, is INVALID, so the result is never null.
     */
    public static CrashSeverityInternal fromCode(int code) {
        switch (code) {
            case 1:
                return CrashSeverityInternal.LOW;
            case 2:
                return CrashSeverityInternal.MEDIUM;
            case 3:
                return CrashSeverityInternal.HIGH;
            default:
                return CrashSeverityInternal.INVALID;
        }
    }

    /**
     * Non-null unless severity(null) was passed to the builder, since both fromCode and the
     * builder default supply a value.
     */
    public CrashSeverityInternal getSeverity() {
        return severity;
    }

    public float getSpeedAtImpact() {
        return speedAtImpact;
    }

    public float getDeltaVThreshold() {
        return deltaVThreshold;
    }

    public float getConfidenceThreshold() {
        return confidenceThreshold;
    }

    public float getPeakSpeed() {
        return peakSpeed;
    }

    public float getMaxDeltaV() {
        return maxDeltaV;
    }

    public float getSpeedThreshold() {
        return speedThreshold;
    }

    public float getMagnitudeThreshold() {
        return magnitudeThreshold;
    }

    public float getPredictionThreshold() {
        return predictionThreshold;
    }

    /**
     * Copies every builder field once; all fields are final and the builder is not kept, so later
     * builder changes do not reach this object.
     */
    private CrashDetectionThresholds(Builder builder) {
        this.predictionThreshold = builder.predictionThreshold;
        this.magnitudeThreshold = builder.magnitudeThreshold;
        this.speedThreshold = builder.speedThreshold;
        this.deltaVThreshold = builder.deltaVThreshold;
        this.confidenceThreshold = builder.confidenceThreshold;
        this.peakSpeed = builder.peakSpeed;
        this.maxDeltaV = builder.maxDeltaV;
        this.speedAtImpact = builder.speedAtImpact;
        this.severity = builder.severity;
        this.minConfidence = builder.minConfidence;
    }

    /**
     * Overrides the ModelOutput accessor; the value comes from the builder's minConfidence setter.
     */
    @Override
    public float getMinConfidence() {
        return minConfidence;
    }

    /**
     * Mutable, chainable builder: each setter returns this, and build can be called repeatedly to
     * make independent instances from the current values.
     */
    public static class Builder {
        private float predictionThreshold;
        private float magnitudeThreshold;
        private float speedThreshold;
        private float deltaVThreshold;
        private float confidenceThreshold;
        private float peakSpeed;
        private float maxDeltaV;
        private float minConfidence;
        private float speedAtImpact;
        /**
         * Defaults to INVALID rather than null, so a result built without a severity still reports
         * one.
         */
        private CrashSeverityInternal severity = CrashSeverityInternal.INVALID;

        public Builder minConfidence(float minVal) {
            this.minConfidence = minVal;
            return this;
        }

        public Builder speedAtImpact(float speedAtImpactVal) {
            this.speedAtImpact = speedAtImpactVal;
            return this;
        }

        public Builder deltaVThreshold(float deltaVThresholdVal) {
            this.deltaVThreshold = deltaVThresholdVal;
            return this;
        }

        public Builder confidenceThreshold(float confidenceThresholdVal) {
            this.confidenceThreshold = confidenceThresholdVal;
            return this;
        }

        public Builder peakSpeed(float peakSpeedVal) {
            this.peakSpeed = peakSpeedVal;
            return this;
        }

        public Builder maxDeltaV(float maxDeltaVVal) {
            this.maxDeltaV = maxDeltaVVal;
            return this;
        }

        public Builder speedThreshold(float speedThresholdVal) {
            this.speedThreshold = speedThresholdVal;
            return this;
        }

        public Builder magnitudeThreshold(float magnitudeThresholdVal) {
            this.magnitudeThreshold = magnitudeThresholdVal;
            return this;
        }

        public Builder predictionThreshold(float predictionThresholdVal) {
            this.predictionThreshold = predictionThresholdVal;
            return this;
        }

        public Builder severity(CrashSeverityInternal severity) {
            this.severity = severity;
            return this;
        }

        public CrashDetectionThresholds build() {
            return new CrashDetectionThresholds(this);
        }
    }
}
