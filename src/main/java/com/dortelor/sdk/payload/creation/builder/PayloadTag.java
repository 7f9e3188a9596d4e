package com.dortelor.sdk.payload.creation.builder;

/**
 * Marker interface for payload tags.
 */
public interface PayloadTag {
}
