/*
 * Builds event builders for the event timeline from SDK data: transport state changes, transport
 * classification results, venue updates and raw timeline updates. Each factory builds its payload
 * bottom-up, from the inner state through a wrapper event into an EventProperty. It then attaches
 * that property to the builder returned by the inherited eventAt(timestamp), leaving the caller to
 * finish and send it. Transport change events also record a triggering event id, while
 * classification, venue and timeline-update events do not. Venue significance is carried as a byte
 * constant from 1 to 9, and significanceToByte and byteToSignificance map in both directions.
 */
package app.eventtimeline;

import android.location.Location;

import androidx.annotation.Nullable;

import app.gis.features.LocationFix;

import com.dortelor.core.model.events.BusState;
import com.dortelor.core.model.events.CarState;
import com.dortelor.core.model.events.ClassifiedLocation;
import com.dortelor.core.model.events.Event;
import com.dortelor.core.model.events.EventProperty;
import com.dortelor.core.model.events.GisFeatures;
import com.dortelor.core.model.events.Location2;
import com.dortelor.core.model.events.MotorcycleState;
import com.dortelor.core.model.events.OffTheGridState;
import com.dortelor.core.model.events.OnFootState;
import com.dortelor.core.model.events.RailState;
import com.dortelor.core.model.events.StationaryState;
import com.dortelor.core.model.events.StationaryVenueUpdateEvent;
import com.dortelor.core.model.events.TimelineUpdateEvent;
import com.dortelor.core.model.events.TransportChangeEvent;
import com.dortelor.core.model.events.TransportClassificationEvent;
import com.dortelor.core.model.events.TransportState;
import com.dortelor.core.model.events.TransportStateBiking;
import com.dortelor.core.model.events.TransportStateRunning;
import com.dortelor.core.model.events.TransportStateTrain;
import com.dortelor.core.model.events.TransportStateTram;
import com.dortelor.core.model.events.UnknownState;
import com.dortelor.core.model.events.VehicleState;
import com.dortelor.core.model.events.VenueProbability;
import com.dortelor.core.model.events.WalkingState;
import com.dortelor.core.model.events.WifiInfo;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.SdkException;
import com.dortelor.sdk.events.EventSource;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.VenueSignificance;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.VenueType;
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode;
import com.dortelor.sdk.eventtimeline.transportclassification.TransportLocations;
import com.dortelor.sdk.util.Clock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

@InjectUsing(
        componentName = "EventTimelineThriftUtil"
)
public class EventTimelineThriftUtil extends EventSource {

    /**
     * The clock is only handed to EventSource. These methods reach it indirectly, through eventAt.
     */
    public EventTimelineThriftUtil(Clock clock) {
        super(clock);
    }

    /**
     * Turns one classification result into a builder timed at the classification start. Each mode
     * share goes into two maps keyed by the mode's event constant. One holds a whole percentage
     * truncated toward zero, so a share of 0.734 becomes 73. The other holds the same share
     * widened to a double, so 0.734 stays about 0.734. If two modes map to the same constant, the
     * later entry from the iteration replaces the earlier one.
     */
    public Event.EventBuilder buildTransportClassificationEvent(com.dortelor.sdk.eventtimeline.transportclassification.TransportClassificationResults.Result transportResult) {
        com.dortelor.sdk.eventtimeline.transportclassification.TransportClassificationResults.Classification transportClassification = transportResult.getClassification();
        TransportLocations transportLocations = transportResult.getLocations();
        HashMap<Byte, Byte> modePercentages = new HashMap<>();
        HashMap<Byte, Double> modeConfidences = new HashMap<>();
        // Raw iterator, so each entry is cast back to its mode and Float share inside the loop.
        Iterator iterator = transportClassification.getShares().entrySet().iterator();

        while(iterator.hasNext()) {
            Entry<ClassifiedTransportMode, Float> e = (Entry)iterator.next();
            // 100 times the share is cast to int first and then to byte. A share of 1.0 gives 100,
            // which fits in a byte.
            modePercentages.put(((ClassifiedTransportMode)e.getKey()).toEventConstant(), (byte)((int)(100.0F * (Float)e.getValue())));
            modeConfidences.put(((ClassifiedTransportMode)e.getKey()).toEventConstant(), 1.0D * (double)(Float)e.getValue());
        }

        ClassifiedTransportMode classifiedMode = transportClassification.getMode();
        // A missing mode stops the build before any event object is created. The caller gets an
        // unchecked exception instead of an event with no transport mode.
        if (classifiedMode == null) {
            throw new RuntimeException("Attempting to create a transport classification event with null classified mode");
        } else {
            // Duration is end minus start in milliseconds, narrowed to int, so the span must fit
            // in an int of milliseconds. The active models are the per-fix classified locations
            // from buildTransportLocations, which may be an empty list.
            TransportClassificationEvent transportClassificationEvent = (new TransportClassificationEvent.Builder()).setDurationMillis(Integer.valueOf((int)(transportClassification.getEnd() - transportClassification.getStart()))).setConfidences(modePercentages).setScaledConfidences(modeConfidences).setActiveModels(this.buildTransportLocations(transportLocations)).setTransportMode(classifiedMode.toEventConstant()).build();
            EventProperty eventProperty = (new EventProperty.Builder()).setTransportClassificationEvent(transportClassificationEvent).build();
            // No triggering event id is set here, unlike the transport change events built through
            // buildEvent.
            return this.eventAt(transportClassification.getStart()).eventProperty(eventProperty);
        }
    }

    /**
     * Each create*Event method from here on follows one pattern. It builds an empty sub-state of a
     * single kind, sets only that field on a TransportState, and hands it to buildEvent. The
     * chosen setter alone tells the kinds apart.
     */
    public Event.EventBuilder createBusEvent(long timestamp, long triggerTimestamp) {
        TransportState transportState = (new TransportState.Builder()).setBusState((new BusState.Builder()).build()).build();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public Event.EventBuilder createCarEvent(long timestamp, long triggerTimestamp) {
        TransportState transportState = (new TransportState.Builder()).setCarState((new CarState.Builder()).build()).build();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public Event.EventBuilder createMotorcycleEvent(long timestamp, long triggerTimestamp) {
        TransportState transportState = (new TransportState.Builder()).setMotorcycleState((new MotorcycleState.Builder()).build()).build();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public Event.EventBuilder createOnFootEvent(long timestamp, long triggerTimestamp) {
        TransportState transportState = (new TransportState.Builder()).setOnFootState((new OnFootState.Builder()).build()).build();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public Event.EventBuilder createRailEvent(long timestamp, long triggerTimestamp) {
        TransportState transportState = (new TransportState.Builder()).setRailState((new RailState.Builder()).build()).build();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public Event.EventBuilder createRunningEvent(long timestamp, long triggerTimestamp) {
        TransportState transportState = (new TransportState.Builder()).setRunningState((new TransportStateRunning.TransportStateRunningBuilder()).build()).build();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public Event.EventBuilder createTrainEvent(long timestamp, long triggerTimestamp) {
        TransportState transportState = (new TransportState.Builder()).setTrainState((new TransportStateTrain.Builder()).build()).build();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public Event.EventBuilder createTramEvent(long timestamp, long triggerTimestamp) {
        TransportState transportState = (new TransportState.Builder()).setTramState((new TransportStateTram.Builder()).build()).build();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public Event.EventBuilder createUnknownEvent(long timestamp, long triggerTimestamp) {
        TransportState transportState = (new TransportState.Builder()).setUnknownState((new UnknownState.Builder()).build()).build();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public Event.EventBuilder createVehicleEvent(long timestamp, long triggerTimestamp) {
        TransportState transportState = (new TransportState.Builder()).setVehicleState((new VehicleState.Builder()).build()).build();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public Event.EventBuilder createWalkingEvent(long timestamp, long triggerTimestamp) {
        TransportState transportState = (new TransportState.Builder()).setWalkingState((new WalkingState.Builder()).build()).build();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    /**
     * Despite the method name, the state set here is the biking state.
     */
    public Event.EventBuilder createBareEvent(long timestamp, long triggerTimestamp) {
        TransportState transportState = (new TransportState.Builder()).setBikingState((new TransportStateBiking.TransportStateBikingBuilder()).build()).build();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    /**
     * The optional value is stored as the off-the-grid state's timestamp. A null value is passed
     * through to the builder unchanged.
     */
    public Event.EventBuilder createEventWithLongValue(long timestamp, long triggerTimestamp, @Nullable Long val) {
        TransportState transportState = (new TransportState.Builder()).setOffTheGridState((new OffTheGridState.Builder()).setTimestamp(val).build()).build();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    /**
     * The stationary state carries the location plus the optional wifi info and time at location.
     * The trigger timestamp is the fourth argument here, not the second as in the other factories.
     */
    public Event.EventBuilder createEventWithDetails(long timestamp, Location2 loc, @Nullable WifiInfo wifiInfo, long triggerTimestamp, @Nullable Long timeAtLocation) {
        StationaryState state = (new StationaryState.Builder()).setLocation(loc).setWifiInfo(wifiInfo).setTimeAtLocation(timeAtLocation).build();
        TransportState transportState = (new TransportState.Builder()).setStationaryState(state).build();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    // Wraps the transport state in a transport change event property
    private Event.EventBuilder buildEvent(TransportState transportState, long timestamp, long triggeringEventTimestamp) {
        // Every transport factory funnels through here. The TransportState is wrapped in a
        // TransportChangeEvent, and that is wrapped in an EventProperty.
        TransportChangeEvent transportChangeEvent = (new TransportChangeEvent.Builder()).setTransportState(transportState).build();
        EventProperty eventProperty = (new EventProperty.Builder()).setTransportChangeEvent(transportChangeEvent).build();
        // The trigger timestamp is boxed and stored as the triggering event id. The new event is
        // timed at the first timestamp.
        return this.eventAt(timestamp).triggeringEventId(Long.valueOf(triggeringEventTimestamp)).eventProperty(eventProperty);
    }

    /**
     * Wraps the given byte list as a timeline update, timed at the given time, with no triggering
     * id.
     */
    public Event.EventBuilder createByteListEvent(long time, List<Byte> update) {
        TimelineUpdateEvent e = (new TimelineUpdateEvent.Builder()).setUpdate(update).build();
        return this.eventAt(time).eventProperty((new EventProperty.Builder()).setTimelineUpdateEvent(e).build());
    }

    public Event.EventBuilder createVenueEvent(long time, String name, VenueSignificance significance, @Nullable Map<VenueType, Float> venueTypeProbabilities, @Nullable VenueType fallbackClassification) {
        // Significance is mapped before anything else. An unmapped significance throws
        // SdkException and no venue event is built.
        byte significanceThriftConstant = this.significanceToByte(significance);
        ArrayList<VenueProbability> venueProbabilities = new ArrayList();
        // With no probability map, the event gets an empty list rather than null. Each entry
        // becomes one VenueProbability with a short venue-type constant and a double probability.
        if (venueTypeProbabilities != null) {
            Iterator iterator = venueTypeProbabilities.entrySet().iterator();

            while(iterator.hasNext()) {
                Entry<VenueType, Float> e = (Entry)iterator.next();
                VenueProbability venueProbability = (new VenueProbability.Builder()).setVenueType(Short.valueOf(((VenueType)e.getKey()).toThriftConstant())).setProbability(Double.valueOf(((Float)e.getValue()).doubleValue())).build();
                venueProbabilities.add(venueProbability);
            }
        }

        // Left null when no fallback is given, so the builder receives null for the fallback
        // classification.
        Short fallbackClassificationThriftConstant = null;
        if (fallbackClassification != null) {
            fallbackClassificationThriftConstant = Short.valueOf(fallbackClassification.toThriftConstant());
        }

        StationaryVenueUpdateEvent venueUpdateEvent = (new StationaryVenueUpdateEvent.Builder()).setName(name).setSignificance(Byte.valueOf(significanceThriftConstant)).setVenueProbabilities(venueProbabilities).setFallbackClassification(fallbackClassificationThriftConstant).build();
        EventProperty event = (new EventProperty.Builder()).setStationaryVenueUpdateEvent(venueUpdateEvent).build();
        return this.eventAt(time).eventProperty(event);
    }

    // Maps a venue significance to its thrift constant
    public byte significanceToByte(VenueSignificance significance) {
        // Provisional significances take 2 to 5 and confirmed ones take 6 to 9, so
        // HOME_PROVISIONAL gives 4 and HOME gives 8. A null significance matches no branch and
        // ends in the SdkException, with "null" in the message.
        if (significance == VenueSignificance.UNSET) {
            return 1;
        } else if (significance == VenueSignificance.UNKNOWN_PROVISIONAL) {
            return 2;
        } else if (significance == VenueSignificance.POI_PROVISIONAL) {
            return 3;
        } else if (significance == VenueSignificance.HOME_PROVISIONAL) {
            return 4;
        } else if (significance == VenueSignificance.WORK_PROVISIONAL) {
            return 5;
        } else if (significance == VenueSignificance.UNKNOWN) {
            return 6;
        } else if (significance == VenueSignificance.POI) {
            return 7;
        } else if (significance == VenueSignificance.HOME) {
            return 8;
        } else if (significance == VenueSignificance.WORK) {
            return 9;
        } else {
            throw new SdkException("Undefined venue significance " + significance);
        }
    }

    // Maps a thrift constant back to its venue significance
    public VenueSignificance byteToSignificance(byte thriftConstant) {
        // Exact inverse of significanceToByte for 1 to 9, so mapping any of the nine significances
        // there and back returns the same value. Any other byte, such as 0 or 10, throws
        // SdkException.
        if (thriftConstant == 1) {
            return VenueSignificance.UNSET;
        } else if (thriftConstant == 2) {
            return VenueSignificance.UNKNOWN_PROVISIONAL;
        } else if (thriftConstant == 3) {
            return VenueSignificance.POI_PROVISIONAL;
        } else if (thriftConstant == 4) {
            return VenueSignificance.HOME_PROVISIONAL;
        } else if (thriftConstant == 5) {
            return VenueSignificance.WORK_PROVISIONAL;
        } else if (thriftConstant == 6) {
            return VenueSignificance.UNKNOWN;
        } else if (thriftConstant == 7) {
            return VenueSignificance.POI;
        } else if (thriftConstant == 8) {
            return VenueSignificance.HOME;
        } else if (thriftConstant == 9) {
            return VenueSignificance.WORK;
        } else {
            throw new SdkException("Undefined venue significance thrift constant " + thriftConstant);
        }
    }

    /**
     * Locations and fixes are paired by index, so both lists must be the same length. When
     * transportLocations is null or the sizes differ, the result is an empty list: 3 locations
     * with 2 fixes yield no entries at all.
     */
    private List<ClassifiedLocation> buildTransportLocations(TransportLocations transportLocations) {
        ArrayList<ClassifiedLocation> locations = new ArrayList();
        if (transportLocations != null && transportLocations.getLocations().size() == transportLocations.getFixes().size()) {
            for(int i = 0; i < transportLocations.getLocations().size(); ++i) {
                Location location = (Location)transportLocations.getLocations().get(i);
                LocationFix locationFix = (LocationFix)transportLocations.getFixes().get(i);
                ClassifiedLocation classifiedLocation = (new ClassifiedLocation.Builder()).setLocation(this.toEventLocation(location)).setGisFeatures(this.toGisFeatures(locationFix)).build();
                locations.add(classifiedLocation);
            }
        }

        return locations;
    }

    @Nullable
    private GisFeatures toGisFeatures(@Nullable LocationFix locationFix) {
        // A null fix gives the classified location null GIS features instead of failing.
        if (locationFix == null) {
            return null;
        } else {
            // Only the bus, rail and train route flags are copied from the fix.
            GisFeatures.GisFeaturesBuilder builder = (new GisFeatures.GisFeaturesBuilder()).setHasBusRoute(locationFix.hasBusRoute()).setHasRailRoute(locationFix.hasRailRoute()).setHasTrainRoute(locationFix.hasTrainRoute());
            return builder.build();
        }
    }
}
