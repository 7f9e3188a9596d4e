package com.dortelor.sdk.events;

/**
 * Builds the events the SDK's components publish.
 */
public class EventSource {
}
