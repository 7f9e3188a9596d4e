package app.eventtimeline;

import android.location.Location;

import androidx.annotation.Nullable;

import app.gis.features.LocationFix;

import com.dortelor.core.model.events.A_2;
import com.dortelor.core.model.events.C_2;
import com.dortelor.core.model.events.E0_2;
import com.dortelor.core.model.events.E_2;
import com.dortelor.core.model.events.G_2;
import com.dortelor.core.model.events.L0_2;
import com.dortelor.core.model.events.M0_2;
import com.dortelor.core.model.events.N0_2;
import com.dortelor.core.model.events.Q0_2;
import com.dortelor.core.model.events.S0_2;
import com.dortelor.core.model.events.U0_2;
import com.dortelor.core.model.events.U_2;
import com.dortelor.core.model.events.Y0_2;
import com.dortelor.core.model.events.Y_2;
import com.dortelor.core.model.events.f_2;
import com.dortelor.core.model.events.h_2;
import com.dortelor.core.model.events.m;
import com.dortelor.core.model.events.o_2;
import com.dortelor.core.model.events.q_2;
import com.dortelor.core.model.events.r_2;
import com.dortelor.core.model.events.s_2;
import com.dortelor.core.model.events.w_2;
import com.dortelor.core.model.events.y_2;
import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.SdkException;
import com.dortelor.sdk.authentication.c_2;
import com.dortelor.sdk.events.K_2;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.VenueSignificance;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.VenueType;
import com.dortelor.sdk.eventtimeline.transportclassification.ClassifiedTransportMode;
import com.dortelor.sdk.eventtimeline.transportclassification.b;
import com.dortelor.sdk.logging.e;
import com.dortelor.sdk.util.u_2;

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
public class EventTimelineThriftUtil extends K_2 {

    public EventTimelineThriftUtil(e logger, c_2 authProvider, u_2 clock, com.dortelor.sdk.debug.a_2 debugSettings) {
        super(logger, authProvider, clock, debugSettings);
    }

    /**
     * Throws RuntimeException when the classification has no classified mode. The per-mode maps
     * are filled before that check, so a failed call still walks every entry.
     */
    public L0_2.b buildTransportClassificationEvent(com.dortelor.sdk.eventtimeline.transportclassification.e.b transportResult) {
        com.dortelor.sdk.eventtimeline.transportclassification.e.a_2 transportClassification = transportResult.a();
        b transportLocations = transportResult.b();
        HashMap<Byte, Byte> modePercentages = new HashMap<>();
        HashMap<Byte, Double> modeConfidences = new HashMap<>();
        Iterator iterator = transportClassification.c().entrySet().iterator();

        while(iterator.hasNext()) {
            Entry<ClassifiedTransportMode, Float> e = (Entry)iterator.next();
            // Each share is scaled to a whole percentage and truncated toward zero, so 0.876
            // becomes 87. The byte cast holds values up to 127, so a share of 1.28 or more wraps
            // negative. Modes with the same event constant overwrite each other, and the last one
            // iterated wins.
            modePercentages.put(((ClassifiedTransportMode)e.getKey()).toEventConstant(), (byte)((int)(100.0F * (Float)e.getValue())));
            // Confidence keeps the raw value widened to double, not the percentage, so 0.876 stays
            // about 0.876.
            modeConfidences.put(((ClassifiedTransportMode)e.getKey()).toEventConstant(), 1.0D * (double)(Float)e.getValue());
        }

        ClassifiedTransportMode classifiedMode = transportClassification.b();
        if (classifiedMode == null) {
            throw new RuntimeException("Attempting to create a transport classification event with null classified mode");
        } else {
            // The long difference is narrowed to int, so a difference outside the int range wraps
            // without error.
            S0_2 transportClassificationEvent = (new S0_2.b()).a(Integer.valueOf((int)(transportClassification.a() - transportClassification.d()))).a(modePercentages).b(modeConfidences).a(this.buildTransportLocations(transportLocations)).a(classifiedMode.toEventConstant()).d();
            N0_2 eventProperty = (new N0_2.b()).a(transportClassificationEvent).d();
            return this.l(transportClassification.d()).a(eventProperty);
        }
    }

    /**
     * The create*Event methods differ only in the transport state builder. They all go through
     * buildEvent, which also attaches the triggering timestamp.
     */
    public L0_2.b createBusEvent(long timestamp, long triggerTimestamp) {
        Y0_2 transportState = (new Y0_2.b()).a((new f_2.b()).d()).d();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public L0_2.b createCarEvent(long timestamp, long triggerTimestamp) {
        Y0_2 transportState = (new Y0_2.b()).a((new h_2.b()).d()).d();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public L0_2.b createMotorcycleEvent(long timestamp, long triggerTimestamp) {
        Y0_2 transportState = (new Y0_2.b()).a((new m.b()).d()).d();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public L0_2.b createOnFootEvent(long timestamp, long triggerTimestamp) {
        Y0_2 transportState = (new Y0_2.b()).a((new q_2.b()).d()).d();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public L0_2.b createRailEvent(long timestamp, long triggerTimestamp) {
        Y0_2 transportState = (new Y0_2.b()).a((new s_2.b()).d()).d();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public L0_2.b createRunningEvent(long timestamp, long triggerTimestamp) {
        Y0_2 transportState = (new Y0_2.b()).a((new com.dortelor.core.model.events.u_2.b()).d()).d();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public L0_2.b createTrainEvent(long timestamp, long triggerTimestamp) {
        Y0_2 transportState = (new Y0_2.b()).a((new y_2.b()).d()).d();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public L0_2.b createTramEvent(long timestamp, long triggerTimestamp) {
        Y0_2 transportState = (new Y0_2.b()).a((new A_2.b()).d()).d();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public L0_2.b createUnknownEvent(long timestamp, long triggerTimestamp) {
        Y0_2 transportState = (new Y0_2.b()).a((new C_2.b()).d()).d();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public L0_2.b createVehicleEvent(long timestamp, long triggerTimestamp) {
        Y0_2 transportState = (new Y0_2.b()).a((new E_2.b()).d()).d();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public L0_2.b createWalkingEvent(long timestamp, long triggerTimestamp) {
        Y0_2 transportState = (new Y0_2.b()).a((new G_2.b()).d()).d();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public L0_2.b createBareEvent(long timestamp, long triggerTimestamp) {
        Y0_2 transportState = (new Y0_2.b()).a((new com.dortelor.core.model.events.b.b_2()).d()).d();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public L0_2.b createEventWithLongValue(long timestamp, long triggerTimestamp, @Nullable Long val) {
        // val may be null and is passed to the builder as given.
        Y0_2 transportState = (new Y0_2.b()).a((new o_2.b()).a(val).d()).d();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    public L0_2.b createEventWithDetails(long timestamp, r_2 loc, @Nullable Y_2 wifiInfo, long triggerTimestamp, @Nullable Long timeAtLocation) {
        w_2 state = (new w_2.b()).a(loc).a(wifiInfo).a(timeAtLocation).d();
        Y0_2 transportState = (new Y0_2.b()).a(state).d();
        return this.buildEvent(transportState, timestamp, triggerTimestamp);
    }

    // Wraps the transport state in a transport change event property
    private L0_2.b buildEvent(Y0_2 transportState, long timestamp, long triggeringEventTimestamp) {
        Q0_2 transportChangeEvent = (new Q0_2.b()).a(transportState).d();
        N0_2 eventProperty = (new N0_2.b()).a(transportChangeEvent).d();
        // Only events built here get the triggering timestamp. The classification, byte-list and
        // venue events skip this step.
        return this.l(timestamp).d(Long.valueOf(triggeringEventTimestamp)).a(eventProperty);
    }

    public L0_2.b createByteListEvent(long time, List<Byte> update) {
        M0_2 e = (new M0_2.b()).a(update).d();
        return this.l(time).a((new N0_2.b()).a(e).d());
    }

    /**
     * An unknown significance throws SdkException before anything is built. A null probability map
     * gives an empty probability list, and a null fallback leaves that field null.
     */
    public L0_2.b createVenueEvent(long time, String name, VenueSignificance significance, @Nullable Map<VenueType, Float> venueTypeProbabilities, @Nullable VenueType fallbackClassification) {
        byte significanceThriftConstant = this.significanceToByte(significance);
        ArrayList<U_2> venueProbabilities = new ArrayList();
        if (venueTypeProbabilities != null) {
            Iterator iterator = venueTypeProbabilities.entrySet().iterator();

            while(iterator.hasNext()) {
                Entry<VenueType, Float> e = (Entry)iterator.next();
                U_2 venueProbability = (new U_2.b()).a(Short.valueOf(((VenueType)e.getKey()).toThriftConstant())).a(Double.valueOf(((Float)e.getValue()).doubleValue())).d();
                venueProbabilities.add(venueProbability);
            }
        }

        Short fallbackClassificationThriftConstant = null;
        if (fallbackClassification != null) {
            fallbackClassificationThriftConstant = Short.valueOf(fallbackClassification.toThriftConstant());
        }

        // The list set through b is always empty here, whatever the inputs.
        E0_2 venueUpdateEvent = (new E0_2.b()).a(name).a(Byte.valueOf(significanceThriftConstant)).b(Collections.emptyList()).a(venueProbabilities).a(fallbackClassificationThriftConstant).d();
        N0_2 event = (new N0_2.b()).a(venueUpdateEvent).d();
        return this.l(time).a(event);
    }

    // Maps a venue significance to its thrift constant
    public byte significanceToByte(VenueSignificance significance) {
        // Codes 1 to 9 must stay in step with byteToSignificance. Changing a value on one side
        // breaks the round trip between the two methods.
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
        // Any byte outside 1 to 9, including 0 and negative values, throws SdkException rather
        // than returning a default.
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

    private List<U0_2> buildTransportLocations(b transportLocations) {
        ArrayList<U0_2> locations = new ArrayList();
        // A null argument or lists of different sizes yield an empty list. Locations are never
        // partly paired, so a single size mismatch drops every location.
        if (transportLocations != null && transportLocations.c().size() == transportLocations.b().size()) {
            for(int i = 0; i < transportLocations.c().size(); ++i) {
                Location location = (Location)transportLocations.c().get(i);
                // Entries are paired by index, so both lists must be in the same order.
                LocationFix locationFix = (LocationFix)transportLocations.b().get(i);
                U0_2 classifiedLocation = (new U0_2.b()).a(this.a(location)).a(this.toGisFeatures(locationFix)).d();
                locations.add(classifiedLocation);
            }
        }

        return locations;
    }

    @Nullable
    private com.dortelor.core.model.events.c_2 toGisFeatures(@Nullable LocationFix locationFix) {
        // A null fix maps to null, and that null is passed on to the location builder.
        if (locationFix == null) {
            return null;
        } else {
            com.dortelor.core.model.events.c_2.b builder = (new com.dortelor.core.model.events.c_2.b()).a(locationFix.hasBusRoute()).b(locationFix.hasRailRoute()).c(locationFix.hasTrainRoute());
            return builder.d();
        }
    }
}
