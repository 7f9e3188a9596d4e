/*
 * Rebuilds the transport state machine's current State from the event timeline. It decodes the
 * TransportChangeEvent record found from the current time and maps the first non-null member of
 * its TransportState to the matching State class, passing the envelope's start time and anchor
 * time. When no usable event or anchor exists, or no member is set, it falls back to an
 * OffTheGridState anchored at a moving-state event's ingestion time, or at 0 when there is none.
 */
package com.dortelor.sdk.eventtimeline.transportchangedetector;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.Event;
import com.dortelor.core.model.events.StationaryState;
import com.dortelor.core.model.events.TransportChangeEvent;
import com.dortelor.core.model.events.TransportState;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.events.EventTimeline;
import com.dortelor.sdk.events.EventTimeline.EventRecord;
import com.dortelor.sdk.events.EventEnvelope;
import com.dortelor.sdk.events.EventPublisher;
import com.dortelor.sdk.events.EventSource;
import com.dortelor.sdk.eventtimeline.transportchangedetector.states.BikingState;
import com.dortelor.sdk.eventtimeline.transportchangedetector.states.BusState;
import com.dortelor.sdk.eventtimeline.transportchangedetector.states.CarState;
import com.dortelor.sdk.eventtimeline.transportchangedetector.states.MotorcycleState;
import com.dortelor.sdk.eventtimeline.transportchangedetector.states.OffTheGridState;
import com.dortelor.sdk.eventtimeline.transportchangedetector.states.OnFootState;
import com.dortelor.sdk.eventtimeline.transportchangedetector.states.RailState;
import com.dortelor.sdk.eventtimeline.transportchangedetector.states.RunningState;
import com.dortelor.sdk.eventtimeline.transportchangedetector.states.State;
import com.dortelor.sdk.eventtimeline.transportchangedetector.states.TrainState;
import com.dortelor.sdk.eventtimeline.transportchangedetector.states.TramState;
import com.dortelor.sdk.eventtimeline.transportchangedetector.states.UnknownState;
import com.dortelor.sdk.eventtimeline.transportchangedetector.states.VehicleState;
import com.dortelor.sdk.eventtimeline.transportchangedetector.states.WalkingState;
import com.dortelor.sdk.movingstate.evaluator.MovingStateEvaluator;
import com.dortelor.sdk.util.Optional;

@InjectUsing(componentName = "TransportChangeStateEvaluator")
public class TransportStateEvaluator {

    private final EventTimeline eventTimeline;
    private final EventSource eventFactory;
    private final EventPublisher eventSource;

    public TransportStateEvaluator(EventTimeline eventTimeline,
                                   EventPublisher eventSource,
                                   EventSource eventFactory) {
        this.eventTimeline = eventTimeline;
        this.eventFactory = eventFactory;
        this.eventSource = eventSource;
    }

    /**
     * Returns null when no record is found, when the record cannot be decoded, or when the decoded
     * event carries no TransportChangeEvent; decoding uses eventSource and the envelope is built
     * with eventFactory.
     */
    @Nullable
    private EventEnvelope<TransportChangeEvent> findAnchorEvent(long startTime) {
        Optional<EventRecord> optionalRecord = eventTimeline.findEvents(TransportChangeEvent.class, startTime, true);
        if(!optionalRecord.isPresent()) {
            return null;
        }
        EventRecord eventRecord = optionalRecord.get();
        Event transportEvent = eventRecord.getEvent(eventSource);
        if(transportEvent != null && transportEvent.eventProperty.transportChangeEvent != null) {
            return EventEnvelope.create(eventFactory, transportEvent, eventRecord.getIngestionTime());
        }
        return null;
    }

    /**
     * Called from the detector's cached state computation; the result depends only on the timeline
     * contents and currentTime.
     */
    public State evaluate(ComponentProvider componentProvider, long currentTime) {
        EventEnvelope<TransportChangeEvent> latestTransportChange = findAnchorEvent(currentTime);
        // A missing event and an event without an anchor time both give an off-the-grid state
        // starting at currentTime.
        if (latestTransportChange == null || latestTransportChange.getAnchorTime() == null) {
            Long anchorTime = findMovingStart(currentTime);
            // No transport change event with an anchor time was found.
            return new OffTheGridState(
                    componentProvider,
                    currentTime,
                    anchorTime != null ? anchorTime : 0L,
                    null);
        } else {
            // Restore the state from the latest transport change event.
            long eventTime = latestTransportChange.getAnchorTime();
            // startTime comes from the envelope and eventTime from its anchor, and every restored
            // state receives them in that order.
            long startTime = latestTransportChange.getStartTime();
            TransportState eventTransportState = latestTransportChange.getEvent().transportState;

            // Fully qualified because the model class shares its simple name with the state class
            // of the same name.
            com.dortelor.core.model.events.OffTheGridState offTheGridState = eventTransportState.offTheGridState;
            if (offTheGridState != null) {
                return new OffTheGridState(
                        componentProvider,
                        startTime,
                        eventTime,
                        offTheGridState.timestamp);
            }

            // Also fully qualified for the same reason; the Wi-Fi info, location and time at
            // location are copied from the model into the state.
            StationaryState stationaryState = eventTransportState.stationaryState;
            if (stationaryState != null) {
                return new com.dortelor.sdk.eventtimeline.transportchangedetector.states.StationaryState(
                        componentProvider,
                        stationaryState.wifiInfo,
                        stationaryState.location,
                        startTime,
                        eventTime,
                        stationaryState.timeAtLocation);
            }

            // Checked in a fixed order and the first non-null member wins, so reordering these
            // branches changes the result when more than one member is set.
            if (eventTransportState.carState != null) {
                return new CarState(componentProvider, startTime, eventTime, false);
            } else if (eventTransportState.bikingState != null) {
                return new BikingState(componentProvider, startTime, eventTime, false);
            } else if (eventTransportState.trainState != null) {
                return new TrainState(componentProvider, startTime, eventTime, false);
            } else if (eventTransportState.tramState != null) {
                return new TramState(componentProvider, startTime, eventTime, false);
            } else if (eventTransportState.walkingState != null) {
                return new WalkingState(componentProvider, startTime, eventTime, false);
            } else if (eventTransportState.runningState != null) {
                return new RunningState(componentProvider, startTime, eventTime, false);
            } else if (eventTransportState.busState != null) {
                return new BusState(componentProvider, startTime, eventTime, false);
            } else if (eventTransportState.onFootState != null) {
                return new OnFootState(componentProvider, startTime, eventTime, false);
            } else if (eventTransportState.vehicleState != null) {
                return new VehicleState(componentProvider, startTime, eventTime, false);
            } else if (eventTransportState.railState != null) {
                return new RailState(componentProvider, startTime, eventTime, false);
            } else if (eventTransportState.motorcycleState != null) {
                return new MotorcycleState(componentProvider, startTime, eventTime, false);
            } else if (eventTransportState.unknownState != null) {
                // UnknownState is built without the boolean flag the other mode states receive.
                return new UnknownState(componentProvider, startTime, eventTime);
            }
            // Reached when no member is set; unlike the branch above, the state starts at the
            // envelope's start time rather than currentTime.
            Long anchorTime = findMovingStart(currentTime);
            return new OffTheGridState(
                    componentProvider,
                    startTime,
                    anchorTime != null ? anchorTime : 0L,
                    null);
        }
    }

    /**
     * Returns the ingestion time of the moving-state record found from startTime, not its
     * timestamp, or null when none is found.
     */
    @Nullable
    private Long findMovingStart(long startTime) {
        Optional<EventRecord> optionalRecord = eventTimeline.findEvents(MovingStateEvaluator.MOVING_STATE_EVENT_TYPES, startTime, true);
        if (optionalRecord.isPresent()) {
            return optionalRecord.get().getIngestionTime();
        }
        return null;
    }
}
