/*
 * Read access to a repeated list of SpeedingEvent entries, shared by message and builder; indexed
 * reads pair with getSpeedingEventsCount to walk the list.
 */
package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.MessageLite;
import com.dortelor.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface SpeedingEventsOrBuilder extends MessageLiteOrBuilder {

    List<SpeedingEvent> getSpeedingEventsList();

    SpeedingEvent getSpeedingEvents(int index);

    int getSpeedingEventsCount();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
