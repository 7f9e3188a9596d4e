package com.dortelor.sdk.events;

/**
 * Where the SDK's detectors hand the events they make.
 */
public class EventPublisher {
}
