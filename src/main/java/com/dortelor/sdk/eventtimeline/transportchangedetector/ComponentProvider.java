package com.dortelor.sdk.eventtimeline.transportchangedetector;

import app.eventtimeline.EventTimelineThriftUtil;

/**
 * Data provider needed for different states of the state machine.
 *
 */
public interface ComponentProvider {

    /**
     * The detector's implementation always returns its own data provider.
     */
    EventTimelineThriftUtil getComponent();
}
