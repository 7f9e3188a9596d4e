package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.B0_2;
import com.dortelor.protobuf.D0_2;

import java.util.List;

public interface SpeedingEventsOrBuilder extends D0_2 {

    List<SpeedingEvent> getSpeedingEventsList();

    /**
     * The index must be below getSpeedingEventsCount(), so an empty list accepts no index.
     */
    SpeedingEvent getSpeedingEvents(int index);

    int getSpeedingEventsCount();

    @Override
    B0_2 getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
