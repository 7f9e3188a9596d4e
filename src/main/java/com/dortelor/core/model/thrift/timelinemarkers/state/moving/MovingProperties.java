/*
 * Holds exactly one of fourteen alternative nested structs and converts it to and from a Thrift
 * protocol stream. The Adapter's write path emits each non-null member as a struct field with ids
 * 1 through 14. Its read path fills a Builder field by field until the stop marker, then calls
 * build. Builder.build counts the non-null members and rejects any count other than one, so
 * hand-built and decoded instances alike carry a single member. equals, hashCode and toString look
 * at all fourteen members, and the unset ones are null.
 */
package com.dortelor.core.model.thrift.timelinemarkers.state.moving;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.debugsettings.HostCallDispatcher;

import java.io.IOException;

/**
 * Every member is final and is assigned only from a Builder, which passes the nested structs by
 * reference rather than copying them.
 */
public final class MovingProperties implements com.dortelor.com.microsoft.thrifty.Struct {
    /**
     * One adapter instance serves all reads and writes. It declares no fields, so callers share
     * nothing through it except the protocol they pass in.
     */
    public static final com.dortelor.com.microsoft.thrifty.Adapter<MovingProperties, Builder> ADAPTER = new Adapter();
    /**
     * These are the union members. In any instance produced by Builder.build exactly one of the
     * fourteen fields below is non-null, and that one decides the single field written on the
     * wire.
     */
    @Nullable
    public final UnknownProperties unknownProperties;
    @Nullable
    public final StationaryProperties stationaryProperties;
    @Nullable
    public final WalkingProperties walkingProperties;
    @Nullable
    public final RunningProperties runningProperties;
    @Nullable
    public final BikingProperties bikingProperties;
    @Nullable
    public final CarProperties carProperties;
    @Nullable
    public final TrainProperties trainProperties;
    @Nullable
    public final TramProperties tramProperties;
    @Nullable
    public final BusProperties busProperties;
    @Nullable
    public final FlightProperties flightProperties;
    @Nullable
    public final FerryProperties ferryProperties;
    @Nullable
    public final OnFootProperties onFootProperties;
    @Nullable
    public final VehicleProperties vehicleProperties;
    @Nullable
    public final RailProperties railProperties;

    /**
     * Private and called only from Builder.build after the one-member check has passed, so no
     * instance can skip that check.
     */
    private MovingProperties(Builder builder) {
        this.unknownProperties = builder.unknownProperties;
        this.stationaryProperties = builder.stationaryProperties;
        this.walkingProperties = builder.walkingProperties;
        this.runningProperties = builder.runningProperties;
        this.bikingProperties = builder.bikingProperties;
        this.carProperties = builder.carProperties;
        this.trainProperties = builder.trainProperties;
        this.tramProperties = builder.tramProperties;
        this.busProperties = builder.busProperties;
        this.flightProperties = builder.flightProperties;
        this.ferryProperties = builder.ferryProperties;
        this.onFootProperties = builder.onFootProperties;
        this.vehicleProperties = builder.vehicleProperties;
        this.railProperties = builder.railProperties;
    }

    /**
     * Translates between MovingProperties and the protocol. The field ids and the type byte that
     * write emits are the same ones the read switch dispatches on, so the two must be changed
     * together.
     */
    private static final class Adapter implements com.dortelor.com.microsoft.thrifty.Adapter<MovingProperties, Builder> {
        @Override
        public MovingProperties read(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
            // Starts from an empty Builder, so a member set by an earlier read can never leak into
            // this result.
            return read(protocol, new Builder());
        }

        @Override
        public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, MovingProperties movingProperties) throws IOException {
            // Fields go out in id order 1 to 14, each only when non-null, so a built instance
            // produces one field followed by the stop marker.
            protocol.writeStructBegin("MovingProperties");
            if (movingProperties.unknownProperties != null) {
                // The name, id and type byte 12 (Thrift's struct type) are announced before the
                // nested adapter writes the value. The reader dispatches on this id and checks
                // this type.
                protocol.writeFieldBegin("unknown_properties", 1, (byte) 12);
                UnknownProperties.ADAPTER.write(protocol, movingProperties.unknownProperties);
                protocol.writeFieldEnd();
            }
            if (movingProperties.stationaryProperties != null) {
                protocol.writeFieldBegin("stationary_properties", 2, (byte) 12);
                StationaryProperties.ADAPTER.write(protocol, movingProperties.stationaryProperties);
                protocol.writeFieldEnd();
            }
            if (movingProperties.walkingProperties != null) {
                protocol.writeFieldBegin("walking_properties", 3, (byte) 12);
                WalkingProperties.ADAPTER.write(protocol, movingProperties.walkingProperties);
                protocol.writeFieldEnd();
            }
            if (movingProperties.runningProperties != null) {
                protocol.writeFieldBegin("running_properties", 4, (byte) 12);
                RunningProperties.ADAPTER.write(protocol, movingProperties.runningProperties);
                protocol.writeFieldEnd();
            }
            if (movingProperties.bikingProperties != null) {
                protocol.writeFieldBegin("biking_properites", 5, (byte) 12);
                BikingProperties.ADAPTER.write(protocol, movingProperties.bikingProperties);
                protocol.writeFieldEnd();
            }
            if (movingProperties.carProperties != null) {
                protocol.writeFieldBegin("car_properties", 6, (byte) 12);
                CarProperties.ADAPTER.write(protocol, movingProperties.carProperties);
                protocol.writeFieldEnd();
            }
            if (movingProperties.trainProperties != null) {
                protocol.writeFieldBegin("train_properties", 7, (byte) 12);
                TrainProperties.ADAPTER.write(protocol, movingProperties.trainProperties);
                protocol.writeFieldEnd();
            }
            if (movingProperties.tramProperties != null) {
                protocol.writeFieldBegin("tram_properties", 8, (byte) 12);
                TramProperties.ADAPTER.write(protocol, movingProperties.tramProperties);
                protocol.writeFieldEnd();
            }
            if (movingProperties.busProperties != null) {
                protocol.writeFieldBegin("bus_properties", 9, (byte) 12);
                BusProperties.ADAPTER.write(protocol, movingProperties.busProperties);
                protocol.writeFieldEnd();
            }
            if (movingProperties.flightProperties != null) {
                protocol.writeFieldBegin("flight_properties", 10, (byte) 12);
                FlightProperties.ADAPTER.write(protocol, movingProperties.flightProperties);
                protocol.writeFieldEnd();
            }
            if (movingProperties.ferryProperties != null) {
                protocol.writeFieldBegin("ferry_properties", 11, (byte) 12);
                FerryProperties.ADAPTER.write(protocol, movingProperties.ferryProperties);
                protocol.writeFieldEnd();
            }
            if (movingProperties.onFootProperties != null) {
                protocol.writeFieldBegin("on_foot_properties", 12, (byte) 12);
                OnFootProperties.ADAPTER.write(protocol, movingProperties.onFootProperties);
                protocol.writeFieldEnd();
            }
            if (movingProperties.vehicleProperties != null) {
                protocol.writeFieldBegin("vehicle_properties", 13, (byte) 12);
                VehicleProperties.ADAPTER.write(protocol, movingProperties.vehicleProperties);
                protocol.writeFieldEnd();
            }
            if (movingProperties.railProperties != null) {
                protocol.writeFieldBegin("rail_properties", 14, (byte) 12);
                RailProperties.ADAPTER.write(protocol, movingProperties.railProperties);
                protocol.writeFieldEnd();
            }
            // The stop marker (type 0) is the only thing that ends the loop in read. Without it, a
            // reader would treat whatever bytes follow as further fields.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        /**
         * Decodes into the given builder without resetting it first, so any member already set
         * stays. For example, a builder holding walkingProperties that then reads a car_properties
         * field ends with two members, and build throws. Call reset before reusing a builder here.
         */
        @Override
        public MovingProperties read(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, Builder builder) throws IOException {
            // Pairs with readStructEnd in the stop branch, which is the only normal way out of the
            // loop.
            protocol.readStructBegin();
            // Runs once per incoming field. An IOException from the protocol, or an exception from
            // build, propagates out of the method.
            while (true) {
                com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata fieldMetadata = protocol.readFieldBegin();
                byte typeId = fieldMetadata.typeId;
                // Type 0 is the stop marker and is handled in the else branch below.
                if (typeId != 0) {
                    // A field id that appears twice overwrites the earlier value through its
                    // setter, so duplicates do not raise the member count.
                    switch (fieldMetadata.fieldId) {
                        case 1:
                            // A known id arriving with a non-struct type is skipped rather than
                            // decoded, which leaves that member unset. If it was the only member
                            // in the stream, build later throws because the count is zero.
                            if (typeId != 12) {
                                ProtocolUtil.skip(protocol, typeId);
                                break;
                            } else {
                                // The value is decoded by the member type's own adapter before the
                                // setter stores it, and the other thirteen cases follow the same
                                // pattern.
                                builder.setUnknownProperties(UnknownProperties.ADAPTER.read(protocol));
                                break;
                            }
                        case 2:
                            if (typeId != 12) {
                                ProtocolUtil.skip(protocol, typeId);
                                break;
                            } else {
                                builder.setStationaryProperties(StationaryProperties.ADAPTER.read(protocol));
                                break;
                            }
                        case 3:
                            if (typeId != 12) {
                                ProtocolUtil.skip(protocol, typeId);
                                break;
                            } else {
                                builder.setWalkingProperties(WalkingProperties.ADAPTER.read(protocol));
                                break;
                            }
                        case 4:
                            if (typeId != 12) {
                                ProtocolUtil.skip(protocol, typeId);
                                break;
                            } else {
                                builder.setRunningProperties(RunningProperties.ADAPTER.read(protocol));
                                break;
                            }
                        case 5:
                            if (typeId != 12) {
                                ProtocolUtil.skip(protocol, typeId);
                                break;
                            } else {
                                builder.setBikingProperties(BikingProperties.ADAPTER.read(protocol));
                                break;
                            }
                        case 6:
                            if (typeId != 12) {
                                ProtocolUtil.skip(protocol, typeId);
                                break;
                            } else {
                                builder.setCarProperties(CarProperties.ADAPTER.read(protocol));
                                break;
                            }
                        case 7:
                            if (typeId != 12) {
                                ProtocolUtil.skip(protocol, typeId);
                                break;
                            } else {
                                builder.setTrainProperties(TrainProperties.ADAPTER.read(protocol));
                                break;
                            }
                        case 8:
                            if (typeId != 12) {
                                ProtocolUtil.skip(protocol, typeId);
                                break;
                            } else {
                                builder.setTramProperties(TramProperties.ADAPTER.read(protocol));
                                break;
                            }
                        case 9:
                            if (typeId != 12) {
                                ProtocolUtil.skip(protocol, typeId);
                                break;
                            } else {
                                builder.setBusProperties(BusProperties.ADAPTER.read(protocol));
                                break;
                            }
                        case 10:
                            if (typeId != 12) {
                                ProtocolUtil.skip(protocol, typeId);
                                break;
                            } else {
                                builder.setFlightProperties(FlightProperties.ADAPTER.read(protocol));
                                break;
                            }
                        case 11:
                            if (typeId != 12) {
                                ProtocolUtil.skip(protocol, typeId);
                                break;
                            } else {
                                builder.setFerryProperties(FerryProperties.ADAPTER.read(protocol));
                                break;
                            }
                        case 12:
                            if (typeId != 12) {
                                ProtocolUtil.skip(protocol, typeId);
                                break;
                            } else {
                                builder.setOnFootProperties(OnFootProperties.ADAPTER.read(protocol));
                                break;
                            }
                        case 13:
                            if (typeId != 12) {
                                ProtocolUtil.skip(protocol, typeId);
                                break;
                            } else {
                                builder.setVehicleProperties(VehicleProperties.ADAPTER.read(protocol));
                                break;
                            }
                        case 14:
                            if (typeId != 12) {
                                ProtocolUtil.skip(protocol, typeId);
                                break;
                            } else {
                                builder.setRailProperties(RailProperties.ADAPTER.read(protocol));
                                break;
                            }
                        // Ids outside 1 to 14 are skipped by their declared type, so a stream
                        // carrying extra fields still decodes as long as exactly one known member
                        // is present.
                        default:
                            ProtocolUtil.skip(protocol, typeId);
                            break;
                    }
                    // Closes every non-stop field, skipped ones included, so each readFieldBegin
                    // has a matching end.
                    protocol.readFieldEnd();
                } else {
                    protocol.readStructEnd();
                    // build applies the union check here. A stream with zero members, or with two
                    // or more distinct members, makes read throw IllegalStateException after the
                    // struct end has already been consumed.
                    return builder.build();
                }
            }
        }
    }

    @Override
    public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
        // Delegates to the shared adapter, so Struct.write and ADAPTER.write produce identical
        // output.
        ADAPTER.write(protocol, this);
    }

    /**
     * Mutable and unsynchronized. It is filled by setters or by the adapter and then turned into
     * an instance by build. Setters do no union check, so any number of members may be set until
     * build runs.
     */
    public static final class Builder implements com.dortelor.com.microsoft.thrifty.StructBuilder<MovingProperties> {
        @Nullable
        private UnknownProperties unknownProperties;
        @Nullable
        private StationaryProperties stationaryProperties;
        @Nullable
        private WalkingProperties walkingProperties;
        @Nullable
        private RunningProperties runningProperties;
        @Nullable
        private BikingProperties bikingProperties;
        @Nullable
        private CarProperties carProperties;
        @Nullable
        private TrainProperties trainProperties;
        @Nullable
        private TramProperties tramProperties;
        @Nullable
        private BusProperties busProperties;
        @Nullable
        private FlightProperties flightProperties;
        @Nullable
        private FerryProperties ferryProperties;
        @Nullable
        private OnFootProperties onFootProperties;
        @Nullable
        private VehicleProperties vehicleProperties;
        @Nullable
        private RailProperties railProperties;

        /**
         * Like every setter here, it stores the reference and returns this for chaining. Passing
         * null clears the member, which is how a caller switches the union from one kind to
         * another before build.
         */
        public Builder setUnknownProperties(@Nullable UnknownProperties unknownProperties) {
            this.unknownProperties = unknownProperties;
            return this;
        }

        public Builder setWalkingProperties(@Nullable WalkingProperties walkingProperties) {
            this.walkingProperties = walkingProperties;
            return this;
        }

        public Builder setRunningProperties(@Nullable RunningProperties runningProperties) {
            this.runningProperties = runningProperties;
            return this;
        }

        public Builder setBikingProperties(@Nullable BikingProperties bikingProperties) {
            this.bikingProperties = bikingProperties;
            return this;
        }

        public Builder setCarProperties(@Nullable CarProperties carProperties) {
            this.carProperties = carProperties;
            return this;
        }

        public Builder setTrainProperties(@Nullable TrainProperties trainProperties) {
            this.trainProperties = trainProperties;
            return this;
        }

        public Builder setTramProperties(@Nullable TramProperties tramProperties) {
            this.tramProperties = tramProperties;
            return this;
        }

        public Builder setBusProperties(@Nullable BusProperties busProperties) {
            this.busProperties = busProperties;
            return this;
        }

        public Builder setFlightProperties(@Nullable FlightProperties flightProperties) {
            this.flightProperties = flightProperties;
            return this;
        }

        public Builder setFerryProperties(@Nullable FerryProperties ferryProperties) {
            this.ferryProperties = ferryProperties;
            return this;
        }

        public Builder setOnFootProperties(@Nullable OnFootProperties onFootProperties) {
            this.onFootProperties = onFootProperties;
            return this;
        }

        public Builder setVehicleProperties(@Nullable VehicleProperties vehicleProperties) {
            this.vehicleProperties = vehicleProperties;
            return this;
        }

        public Builder setRailProperties(@Nullable RailProperties railProperties) {
            this.railProperties = railProperties;
            return this;
        }

        /**
         * Starts with every member null, so at least one setter must be called with a non-null
         * value before build succeeds.
         */
        public Builder() {
        }

        /**
         * Copies all fourteen references, including the one set member. To derive a different
         * kind, clear the old member first. On an x holding walkingProperties, new
         * Builder(x).setCarProperties(c).build() counts two members and throws, while adding
         * setWalkingProperties(null) brings the count to 1.
         */
        public Builder(@NonNull MovingProperties movingProperties) {
            this.unknownProperties = movingProperties.unknownProperties;
            this.stationaryProperties = movingProperties.stationaryProperties;
            this.walkingProperties = movingProperties.walkingProperties;
            this.runningProperties = movingProperties.runningProperties;
            this.bikingProperties = movingProperties.bikingProperties;
            this.carProperties = movingProperties.carProperties;
            this.trainProperties = movingProperties.trainProperties;
            this.tramProperties = movingProperties.tramProperties;
            this.busProperties = movingProperties.busProperties;
            this.flightProperties = movingProperties.flightProperties;
            this.ferryProperties = movingProperties.ferryProperties;
            this.onFootProperties = movingProperties.onFootProperties;
            this.vehicleProperties = movingProperties.vehicleProperties;
            this.railProperties = movingProperties.railProperties;
        }

        public Builder setStationaryProperties(@Nullable StationaryProperties stationaryProperties) {
            this.stationaryProperties = stationaryProperties;
            return this;
        }

        // This is a union: exactly one field must be set.
        @Override
        public MovingProperties build() {
            // Counts non-null members, starting at 1 or 0 for the first one. With only
            // carProperties set, i ends at 1 and the check passes. With carProperties and
            // busProperties set, i ends at 2 and the check fails.
            int i = this.unknownProperties != null ? 1 : 0;
            if (this.stationaryProperties != null) {
                i++;
            }
            if (this.walkingProperties != null) {
                i++;
            }
            if (this.runningProperties != null) {
                i++;
            }
            if (this.bikingProperties != null) {
                i++;
            }
            if (this.carProperties != null) {
                i++;
            }
            if (this.trainProperties != null) {
                i++;
            }
            if (this.tramProperties != null) {
                i++;
            }
            if (this.busProperties != null) {
                i++;
            }
            if (this.flightProperties != null) {
                i++;
            }
            if (this.ferryProperties != null) {
                i++;
            }
            if (this.onFootProperties != null) {
                i++;
            }
            if (this.vehicleProperties != null) {
                i++;
            }
            if (this.railProperties != null) {
                i++;
            }
            // Any count except exactly one fails, including zero on a fresh or reset builder. The
            // exception message is assembled from the count i and the two fixed text pieces.
            if (i != 1) {
                throw new IllegalStateException(HostCallDispatcher.concatIntBetween(i, "Invalid union; ", " field(s) were set"));
            }
            // Reached only with one member set, which is where the invariant of every built
            // instance comes from.
            return new MovingProperties(this);
        }

        @Override
        public void reset() {
            // Returns the builder to its empty state. Calling build right after reset throws
            // because the count is zero.
            this.unknownProperties = null;
            this.stationaryProperties = null;
            this.walkingProperties = null;
            this.runningProperties = null;
            this.bikingProperties = null;
            this.carProperties = null;
            this.trainProperties = null;
            this.tramProperties = null;
            this.busProperties = null;
            this.flightProperties = null;
            this.ferryProperties = null;
            this.onFootProperties = null;
            this.vehicleProperties = null;
            this.railProperties = null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal without comparing any members.
        if (obj == this) {
            return true;
        }
        // instanceof already yields false for null, so the explicit null test only short-circuits.
        // The class is final, so no subclass instance can reach the comparison.
        if (obj == null || !(obj instanceof MovingProperties)) {
            return false;
        }
        MovingProperties movingProperties = (MovingProperties) obj;
        UnknownProperties unknownProperties = this.unknownProperties;
        UnknownProperties otherUnknownProperties = movingProperties.unknownProperties;
        // Each member is compared null-safely, where both null, the same reference, or this side's
        // equals counts as a match. The first mismatch returns false.
        if (!(unknownProperties == otherUnknownProperties || (unknownProperties != null && unknownProperties.equals(otherUnknownProperties)))) {
            return false;
        }
        StationaryProperties stationaryProperties = this.stationaryProperties;
        StationaryProperties otherStationaryProperties = movingProperties.stationaryProperties;
        if (!(stationaryProperties == otherStationaryProperties || (stationaryProperties != null && stationaryProperties.equals(otherStationaryProperties)))) {
            return false;
        }
        WalkingProperties walkingProperties = this.walkingProperties;
        WalkingProperties otherWalkingProperties = movingProperties.walkingProperties;
        if (!(walkingProperties == otherWalkingProperties || (walkingProperties != null && walkingProperties.equals(otherWalkingProperties)))) {
            return false;
        }
        RunningProperties runningProperties = this.runningProperties;
        RunningProperties otherRunningProperties = movingProperties.runningProperties;
        if (!(runningProperties == otherRunningProperties || (runningProperties != null && runningProperties.equals(otherRunningProperties)))) {
            return false;
        }
        BikingProperties bikingProperties = this.bikingProperties;
        BikingProperties otherBikingProperties = movingProperties.bikingProperties;
        if (!(bikingProperties == otherBikingProperties || (bikingProperties != null && bikingProperties.equals(otherBikingProperties)))) {
            return false;
        }
        CarProperties carProperties = this.carProperties;
        CarProperties otherCarProperties = movingProperties.carProperties;
        if (!(carProperties == otherCarProperties || (carProperties != null && carProperties.equals(otherCarProperties)))) {
            return false;
        }
        TrainProperties trainProperties = this.trainProperties;
        TrainProperties otherTrainProperties = movingProperties.trainProperties;
        if (!(trainProperties == otherTrainProperties || (trainProperties != null && trainProperties.equals(otherTrainProperties)))) {
            return false;
        }
        TramProperties tramProperties = this.tramProperties;
        TramProperties otherTramProperties = movingProperties.tramProperties;
        if (!(tramProperties == otherTramProperties || (tramProperties != null && tramProperties.equals(otherTramProperties)))) {
            return false;
        }
        BusProperties busProperties = this.busProperties;
        BusProperties otherBusProperties = movingProperties.busProperties;
        if (!(busProperties == otherBusProperties || (busProperties != null && busProperties.equals(otherBusProperties)))) {
            return false;
        }
        FlightProperties flightProperties = this.flightProperties;
        FlightProperties otherFlightProperties = movingProperties.flightProperties;
        if (!(flightProperties == otherFlightProperties || (flightProperties != null && flightProperties.equals(otherFlightProperties)))) {
            return false;
        }
        FerryProperties ferryProperties = this.ferryProperties;
        FerryProperties otherFerryProperties = movingProperties.ferryProperties;
        if (!(ferryProperties == otherFerryProperties || (ferryProperties != null && ferryProperties.equals(otherFerryProperties)))) {
            return false;
        }
        OnFootProperties onFootProperties = this.onFootProperties;
        OnFootProperties otherOnFootProperties = movingProperties.onFootProperties;
        if (!(onFootProperties == otherOnFootProperties || (onFootProperties != null && onFootProperties.equals(otherOnFootProperties)))) {
            return false;
        }
        VehicleProperties vehicleProperties = this.vehicleProperties;
        VehicleProperties otherVehicleProperties = movingProperties.vehicleProperties;
        if (!(vehicleProperties == otherVehicleProperties || (vehicleProperties != null && vehicleProperties.equals(otherVehicleProperties)))) {
            return false;
        }
        RailProperties railProperties = this.railProperties;
        RailProperties otherRailProperties = movingProperties.railProperties;
        // The last member returns its comparison result directly instead of falling through.
        // Reaching this point means the other thirteen members already matched.
        if (railProperties == otherRailProperties) {
            return true;
        }
        if (railProperties != null && railProperties.equals(otherRailProperties)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        UnknownProperties unknownProperties = this.unknownProperties;
        // i stays 0 when railProperties is null, so the last member follows the same rule as the
        // others, where a null member contributes 0.
        int i = 0;
        // Each step XORs one member's hash into the running value and multiplies by the same
        // constant, with int overflow simply wrapping. The first step uses the other constant in
        // place of a running value. A null member contributes 0, so its step just multiplies the
        // running value unchanged by XOR.
        int i2 = (((unknownProperties == null ? 0 : unknownProperties.hashCode()) ^ 16777619) * -2128831035);
        StationaryProperties stationaryProperties = this.stationaryProperties;
        // Chaining the steps in field order means each member's hash is mixed with everything
        // before it, not just added.
        int i3 = (((stationaryProperties == null ? 0 : stationaryProperties.hashCode()) ^ i2) * -2128831035);
        WalkingProperties walkingProperties = this.walkingProperties;
        int i4 = (((walkingProperties == null ? 0 : walkingProperties.hashCode()) ^ i3) * -2128831035);
        RunningProperties runningProperties = this.runningProperties;
        int i5 = (((runningProperties == null ? 0 : runningProperties.hashCode()) ^ i4) * -2128831035);
        BikingProperties bikingProperties = this.bikingProperties;
        int i6 = (((bikingProperties == null ? 0 : bikingProperties.hashCode()) ^ i5) * -2128831035);
        CarProperties carProperties = this.carProperties;
        int i7 = (((carProperties == null ? 0 : carProperties.hashCode()) ^ i6) * -2128831035);
        TrainProperties trainProperties = this.trainProperties;
        int i8 = (((trainProperties == null ? 0 : trainProperties.hashCode()) ^ i7) * -2128831035);
        TramProperties tramProperties = this.tramProperties;
        int i9 = (((tramProperties == null ? 0 : tramProperties.hashCode()) ^ i8) * -2128831035);
        BusProperties busProperties = this.busProperties;
        int i10 = (((busProperties == null ? 0 : busProperties.hashCode()) ^ i9) * -2128831035);
        FlightProperties flightProperties = this.flightProperties;
        int i11 = (((flightProperties == null ? 0 : flightProperties.hashCode()) ^ i10) * -2128831035);
        FerryProperties ferryProperties = this.ferryProperties;
        int i12 = (((ferryProperties == null ? 0 : ferryProperties.hashCode()) ^ i11) * -2128831035);
        OnFootProperties onFootProperties = this.onFootProperties;
        int i13 = (((onFootProperties == null ? 0 : onFootProperties.hashCode()) ^ i12) * -2128831035);
        VehicleProperties vehicleProperties = this.vehicleProperties;
        int i14 = (((vehicleProperties == null ? 0 : vehicleProperties.hashCode()) ^ i13) * -2128831035);
        RailProperties railProperties = this.railProperties;
        if (railProperties != null) {
            i = railProperties.hashCode();
        }
        // Final step for railProperties. Its result is the running value after all fourteen steps.
        return ((i14 ^ i) * -2128831035);
    }

    @Override
    public String toString() {
        // Prints all fourteen members, with unset ones shown as null, using the same field names
        // that write emits.
        return "MovingProperties{unknown_properties=" + this.unknownProperties + ", stationary_properties=" + this.stationaryProperties + ", walking_properties=" + this.walkingProperties + ", running_properties=" + this.runningProperties + ", biking_properites=" + this.bikingProperties + ", car_properties=" + this.carProperties + ", train_properties=" + this.trainProperties + ", tram_properties=" + this.tramProperties + ", bus_properties=" + this.busProperties + ", flight_properties=" + this.flightProperties + ", ferry_properties=" + this.ferryProperties + ", on_foot_properties=" + this.onFootProperties + ", vehicle_properties=" + this.vehicleProperties + ", rail_properties=" + this.railProperties + "}";
    }
}
