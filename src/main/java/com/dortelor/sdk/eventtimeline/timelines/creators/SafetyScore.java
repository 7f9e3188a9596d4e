/*
 * Immutable value that pairs a transport id with a score type and its numeric value. Apart from
 * the getters, it only formats itself in toString.
 */
package com.dortelor.sdk.eventtimeline.timelines.creators;

public class SafetyScore {

    private final SafetyScoreType type;
    private final String transportId;
    private final double value;

    public SafetyScore(String transportId, SafetyScoreType type, double value) {
        this.transportId = transportId;
        this.type = type;
        this.value = value;
    }

    public String getTransportId() {
        return transportId;
    }

    public SafetyScoreType getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    @Override
    public String toString() {
        // The transport id is printed in quotes, followed by the type through its own toString and
        // then the raw double value.
        final StringBuilder sb = new StringBuilder("SafetyScore{");
        sb.append("transportId='").append(transportId).append('\'');
        sb.append(", type=").append(type);
        sb.append(", value=").append(value);
        sb.append('}');
        return sb.toString();
    }
}
