/*
 * Converts a grouped sensor-data event into thrift form and passes it to the payload factory as
 * one payload. computeValue maps the mode and then converts the state flags, sensor set and sensor
 * reading separately. Overloaded toThrift and mapLevel helpers, chosen by argument type, normalise
 * byte codes: known values pass through and anything else falls back to a fixed default. Optional
 * wrappers around booleans become a three-state ThriftBool.
 */
package com.dortelor.sdk.payload.creation.builder;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.dortelor.core.model.events.RecordEvent;
import com.dortelor.core.model.events.SensorDataGroupEvent;
import com.dortelor.core.model.events.SensorReadingEvent;
import com.dortelor.core.model.events.SensorSetEvent;
import com.dortelor.core.model.events.StateFlagsEvent;
import com.dortelor.core.model.events.TimedValueEvent;
import com.dortelor.core.model.thrift.ThriftBool;
import com.dortelor.core.model.thrift.Payload;
import com.dortelor.core.model.thrift.Record;
import com.dortelor.core.model.thrift.SensorReading;
import com.dortelor.core.model.thrift.SensorSet;
import com.dortelor.core.model.thrift.StateFlags;
import com.dortelor.core.model.thrift.TimedValue;
import com.dortelor.sdk.payload.creation.AbstractPayloadCreator;
import com.dortelor.sdk.util.SingleUseIterator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SensorDataPayloadBuilder extends PayloadBuilder {

    private final AbstractPayloadCreator payloadFactory;
    private final SensorDataGroupEvent sensorData;
    private final long timestamp;

    public SensorDataPayloadBuilder(AbstractPayloadCreator payloadFactory,
                                    SensorDataGroupEvent sensorData, long timestamp) {
        this.payloadFactory = payloadFactory;
        this.sensorData = sensorData;
        this.timestamp = timestamp;
    }

    @Override
    public Iterator<Pair<Payload, PayloadTag>> createIterator() {
        return new SingleUseIterator<Pair<Payload, PayloadTag>>() {

            @Nullable
            @Override
            protected Pair<Payload, PayloadTag> computeValue() {
                // The mode is unboxed with byteValue, so the primitive toThrift overload applies
                // and any code other than 1 or 2 becomes 3.
                byte mode = toThrift(sensorData.mode.byteValue());
                StateFlags stateFlags = toThriftStateFlags(sensorData.stateFlags);
                SensorSet sensorSet = toThriftSensorSet(sensorData.sensorSet);
                SensorReading reading = toThriftSensorReading(sensorData.sensorReading);

                return new Pair<Payload, PayloadTag>(
                        payloadFactory.createSensorDataPayload(mode, stateFlags, sensorSet, reading, timestamp),
                        null);
            }
        };
    }

    /**
     * Codes 1 and 2 are kept; any other code, for example 0 or 7, becomes 3.
     */
    private byte toThrift(byte code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            default: return 3;
        }
    }

    /**
     * Codes 1 to 3 are kept; every other code becomes 4.
     */
    private byte mapLevel(byte code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            default: return 4;
        }
    }

    /**
     * Codes 2 and 3 are kept; every other code, including 1 and 0, becomes 1.
     */
    private Byte mapTinyEnum(byte code) {
        switch (code) {
            case 2: return 2;
            case 3: return 3;
            default: return 1;
        }
    }

    /**
     * The switch unboxes code, so the argument must not be null. Codes 3 and 5 are kept and
     * everything else becomes 4.
     */
    private Byte toThrift(Byte code) {
        switch (code) {
            case 3: return 3;
            case 5: return 5;
            default: return 4;
        }
    }

    /**
     * Unlike the primitive overload, this one accepts null and returns null. Codes 2 to 6 are
     * kept, and anything else, for example 0 or 9, becomes 1.
     */
    private Byte mapLevel(@Nullable Byte code) {
        if (code == null) {
            return null;
        }

        switch (code) {
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            case 6: return 6;
            default: return 1;
        }
    }

    /**
     * state is unboxed with byteValue, so the primitive mapLevel overload runs and unknown states
     * become 4. count and label are copied unchanged.
     */
    private StateFlags toThriftStateFlags(StateFlagsEvent stateFlags) {
        return new StateFlags.Builder()
                .state(mapLevel(stateFlags.state.byteValue()))
                .mode(mapTinyEnum(stateFlags.mode))
                .level(mapTinyEnum(stateFlags.level))
                .kind(mapTinyEnum(stateFlags.kind))
                .flag(toThrift(stateFlags.flag))
                .count(stateFlags.count)
                .label(stateFlags.label)
                .extra(toThrift(stateFlags.extra))
                .build();
    }

    @Nullable
    private List<Byte> toThrift(@Nullable List<Byte> extra) {
        if (extra == null) {
            return null;
        }

        // Keep only codes 1 and 2, without duplicates
        Set<Byte> distinctCodes = new HashSet<>();
        // Each element is unboxed, so a null entry in the list would fail here.
        for (byte kind : extra) {
            if (kind == 1) {
                distinctCodes.add((byte) 1);
            } else if (kind == 2) {
                distinctCodes.add((byte) 2);
            }
        }

        // The order follows HashSet iteration rather than input order; an input of 2, 1, 2, 7
        // yields the two codes 1 and 2 once each.
        return new ArrayList<>(distinctCodes);
    }

    /**
     * Each sensor field is converted by whichever toThrift overload matches its declared type.
     */
    private SensorSet toThriftSensorSet(SensorSetEvent sensorSet) {
        return new SensorSet.Builder()
                .accelerometer(toThrift(sensorSet.accelerometer))
                .gyroscope(toThrift(sensorSet.gyroscope))
                .magnetometer(toThrift(sensorSet.magnetometer))
                .barometer(toThrift(sensorSet.barometer))
                .proximity(toThrift(sensorSet.proximity))
                .light(toThrift(sensorSet.light))
                .motionState(mapLevel(sensorSet.motionState))
                .build();
    }

    private SensorReading toThriftSensorReading(SensorReadingEvent reading) {
        return new SensorReading.Builder()
                .accelerometer(toThrift(reading.accelerometer))
                .gyroscope(toThrift(reading.gyroscope))
                .magnetometer(toThrift(reading.magnetometer))
                .barometer(toThrift(reading.barometer))
                .proximity(toThrift(reading.proximity))
                .light(toThrift(reading.light))
                .stepCounter(toThrift(reading.stepCounter))
                .stepDetector(toThrift(reading.stepDetector))
                .significantMotion(toThrift(reading.significantMotion))
                .build();
    }

    /**
     * Null and UNSET both become UNSET and TRUE becomes TRUE; any other value becomes FALSE.
     */
    private ThriftBool toThrift(@Nullable com.dortelor.core.model.events.ThriftBool b) {
        if (b == null || b == com.dortelor.core.model.events.ThriftBool.UNSET) {
            return ThriftBool.UNSET;
        }

        return b == com.dortelor.core.model.events.ThriftBool.TRUE ? ThriftBool.TRUE : ThriftBool.FALSE;
    }

    /**
     * The value is copied unchanged; only the state goes through a toThrift conversion.
     */
    private TimedValue toThrift(TimedValueEvent timedValue) {
        return new TimedValue.Builder()
                .state(toThrift(timedValue.state))
                .value(timedValue.value)
                .build();
    }

    /**
     * Built the same way as the timed value: the state is converted and the value copied.
     */
    private Record toThrift(RecordEvent record) {
        return new Record.Builder()
                .state(toThrift(record.state))
                .value(record.value)
                .build();
    }
}
