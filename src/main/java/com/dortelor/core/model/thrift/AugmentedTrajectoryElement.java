/*
 * Holds a record of twenty-two nullable string, double and boolean values and converts it to and
 * from a Thrift-style field protocol. Values are gathered in the mutable Builder, and build()
 * copies them into the final fields of an AugmentedTrajectoryElement, which cannot change after
 * that. ADAPTER.write emits each non-null field tagged with a numeric id from 1 to 22 and a Thrift
 * type code, then a stop marker. ADAPTER.read walks the fields until that stop marker, routes each
 * one by id into a Builder, and builds the result. Equality, hashing and toString all cover the
 * same twenty-two fields, so a field added later must be added to each of them.
 */
package com.dortelor.core.model.thrift;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.core.model.events.EntryFilter;

import java.io.IOException;


/**
 * Instances have only final fields of immutable types (String, Double, Boolean), so once built
 * they can be shared between threads without copying. The Struct interface lets generic protocol
 * code call write without knowing the concrete type.
 */
public final class AugmentedTrajectoryElement implements Struct {
    /**
     * Shared, stateless adapter used both by write() below and by callers that need to decode a
     * stream into this type. Its read methods take no lock and share nothing between calls, apart
     * from any Builder a caller passes in.
     */
    public static final Adapter<AugmentedTrajectoryElement, Builder> ADAPTER = new AugmentedTrajectoryElementAdapter();

    /**
     * Every field is nullable, and null means "absent": the adapter skips null fields on write and
     * leaves them null on read when the stream lacks them. On the wire this one is field id 1, a
     * string.
     */
    @Nullable
    public final String cityArea;
    @Nullable
    public final String cityBuildings;
    @Nullable
    public final String cityDensity;
    @Nullable
    public final String cityName;
    /**
     * Stored as a Double, although the name suggests an identifier. It travels as a Thrift double
     * with field id 5, so integral values above 2^53 cannot be held exactly.
     */
    @Nullable
    public final Double cityOsmid;
    @Nullable
    public final String countryName;
    @Nullable
    public final Double distance;
    /**
     * Boxed Boolean with three states: null (not sent), TRUE and FALSE. Only non-null values are
     * written, as field id 8 with type code 2.
     */
    @Nullable
    public final Boolean isWaypoint;
    @Nullable
    public final Boolean isOneWayStreet;
    @Nullable
    public final Double latitude;
    @Nullable
    public final Double longitude;
    @Nullable
    public final Double osmid;
    @Nullable
    public final Double pgroutingId;
    @Nullable
    public final String region;
    @Nullable
    public final String roadtype;
    @Nullable
    public final Double segmentIdx;
    @Nullable
    public final Double speed;
    @Nullable
    public final Double speedLimit;
    @Nullable
    public final String streetName;
    @Nullable
    public final String surface;
    @Nullable
    public final String waypointTimestamp;
    /**
     * Last field, id 22, a double. Because it is optional and sits at the highest id, readers that
     * do not know id 22 reach the default branch and skip it.
     */
    @Nullable
    public final Double speedV2;

    /**
     * Private, so build() is the only way to create an instance. Each value is copied once from
     * the builder, and later changes to the builder do not affect this object.
     */
    private AugmentedTrajectoryElement(Builder builder) {
        cityArea = builder.cityArea;
        cityBuildings = builder.cityBuildings;
        cityDensity = builder.cityDensity;
        cityName = builder.cityName;
        cityOsmid = builder.cityOsmid;
        countryName = builder.countryName;
        distance = builder.distance;
        isWaypoint = builder.isWaypoint;
        isOneWayStreet = builder.isOneWayStreet;
        latitude = builder.latitude;
        longitude = builder.longitude;
        osmid = builder.osmid;
        pgroutingId = builder.pgroutingId;
        region = builder.region;
        roadtype = builder.roadtype;
        segmentIdx = builder.segmentIdx;
        speed = builder.speed;
        speedLimit = builder.speedLimit;
        streetName = builder.streetName;
        surface = builder.surface;
        waypointTimestamp = builder.waypointTimestamp;
        speedV2 = builder.speedV2;
    }

    /**
     * Forwards to the shared adapter, so the instance method and ADAPTER.write(protocol, x) always
     * produce identical bytes.
     */
    @Override
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object other) {
        // The identity check returns early for the common case of comparing an object with itself.
        if (this == other) return true;
        if (other == null) return false;
        // Uses instanceof rather than getClass(). Since the class is final, the only non-null
        // values that pass are exact AugmentedTrajectoryElement instances.
        if (!(other instanceof AugmentedTrajectoryElement)) return false;
        AugmentedTrajectoryElement that = (AugmentedTrajectoryElement) other;
        // For each field, the == test covers both-null and same-reference. Otherwise the value's
        // own equals decides, and a null on only one side fails. Double.equals compares bit
        // patterns, so two NaN values count as equal, while 0.0 and -0.0 do not. For example,
        // speed=0.0 against speed=-0.0 makes the whole result false.
        return ((this.cityArea == that.cityArea) || (this.cityArea != null && this.cityArea.equals(that.cityArea)))
            && ((this.cityBuildings == that.cityBuildings) || (this.cityBuildings != null && this.cityBuildings.equals(that.cityBuildings)))
            && ((this.cityDensity == that.cityDensity) || (this.cityDensity != null && this.cityDensity.equals(that.cityDensity)))
            && ((this.cityName == that.cityName) || (this.cityName != null && this.cityName.equals(that.cityName)))
            && ((this.cityOsmid == that.cityOsmid) || (this.cityOsmid != null && this.cityOsmid.equals(that.cityOsmid)))
            && ((this.countryName == that.countryName) || (this.countryName != null && this.countryName.equals(that.countryName)))
            && ((this.distance == that.distance) || (this.distance != null && this.distance.equals(that.distance)))
            && ((this.isWaypoint == that.isWaypoint) || (this.isWaypoint != null && this.isWaypoint.equals(that.isWaypoint)))
            && ((this.isOneWayStreet == that.isOneWayStreet) || (this.isOneWayStreet != null && this.isOneWayStreet.equals(that.isOneWayStreet)))
            && ((this.latitude == that.latitude) || (this.latitude != null && this.latitude.equals(that.latitude)))
            && ((this.longitude == that.longitude) || (this.longitude != null && this.longitude.equals(that.longitude)))
            && ((this.osmid == that.osmid) || (this.osmid != null && this.osmid.equals(that.osmid)))
            && ((this.pgroutingId == that.pgroutingId) || (this.pgroutingId != null && this.pgroutingId.equals(that.pgroutingId)))
            && ((this.region == that.region) || (this.region != null && this.region.equals(that.region)))
            && ((this.roadtype == that.roadtype) || (this.roadtype != null && this.roadtype.equals(that.roadtype)))
            && ((this.segmentIdx == that.segmentIdx) || (this.segmentIdx != null && this.segmentIdx.equals(that.segmentIdx)))
            && ((this.speed == that.speed) || (this.speed != null && this.speed.equals(that.speed)))
            && ((this.speedLimit == that.speedLimit) || (this.speedLimit != null && this.speedLimit.equals(that.speedLimit)))
            && ((this.streetName == that.streetName) || (this.streetName != null && this.streetName.equals(that.streetName)))
            && ((this.surface == that.surface) || (this.surface != null && this.surface.equals(that.surface)))
            && ((this.waypointTimestamp == that.waypointTimestamp) || (this.waypointTimestamp != null && this.waypointTimestamp.equals(that.waypointTimestamp)))
            && ((this.speedV2 == that.speedV2) || (this.speedV2 != null && this.speedV2.equals(that.speedV2)));
    }

    /**
     * Must stay consistent with equals: fields that equals treats as equal must hash the same.
     * Double.hashCode and Boolean.hashCode satisfy this, including for NaN and the 0.0/-0.0 case,
     * because both hashes come from the same bit patterns that equals compares.
     */
    @Override
    public int hashCode() {
        // Seed value. Each field is then XORed in and the running result multiplied, with int
        // overflow wrapping silently, so the field order affects the final hash.
        int result = 16777619;
        // A null field contributes 0 to the XOR, but the multiply after it still runs. As a
        // result, a missing field shifts later fields' influence exactly as a present one would. A
        // null Double and Double.valueOf(0.0) both contribute 0, so they hash alike, which is
        // allowed because equals still tells them apart.
        result ^= (this.cityArea == null ? 0 : this.cityArea.hashCode());
        result *= -2128831035;
        result ^= (this.cityBuildings == null ? 0 : this.cityBuildings.hashCode());
        result *= -2128831035;
        result ^= (this.cityDensity == null ? 0 : this.cityDensity.hashCode());
        result *= -2128831035;
        result ^= (this.cityName == null ? 0 : this.cityName.hashCode());
        result *= -2128831035;
        result ^= (this.cityOsmid == null ? 0 : this.cityOsmid.hashCode());
        result *= -2128831035;
        result ^= (this.countryName == null ? 0 : this.countryName.hashCode());
        result *= -2128831035;
        result ^= (this.distance == null ? 0 : this.distance.hashCode());
        result *= -2128831035;
        result ^= (this.isWaypoint == null ? 0 : this.isWaypoint.hashCode());
        result *= -2128831035;
        result ^= (this.isOneWayStreet == null ? 0 : this.isOneWayStreet.hashCode());
        result *= -2128831035;
        result ^= (this.latitude == null ? 0 : this.latitude.hashCode());
        result *= -2128831035;
        result ^= (this.longitude == null ? 0 : this.longitude.hashCode());
        result *= -2128831035;
        result ^= (this.osmid == null ? 0 : this.osmid.hashCode());
        result *= -2128831035;
        result ^= (this.pgroutingId == null ? 0 : this.pgroutingId.hashCode());
        result *= -2128831035;
        result ^= (this.region == null ? 0 : this.region.hashCode());
        result *= -2128831035;
        result ^= (this.roadtype == null ? 0 : this.roadtype.hashCode());
        result *= -2128831035;
        result ^= (this.segmentIdx == null ? 0 : this.segmentIdx.hashCode());
        result *= -2128831035;
        result ^= (this.speed == null ? 0 : this.speed.hashCode());
        result *= -2128831035;
        result ^= (this.speedLimit == null ? 0 : this.speedLimit.hashCode());
        result *= -2128831035;
        result ^= (this.streetName == null ? 0 : this.streetName.hashCode());
        result *= -2128831035;
        result ^= (this.surface == null ? 0 : this.surface.hashCode());
        result *= -2128831035;
        result ^= (this.waypointTimestamp == null ? 0 : this.waypointTimestamp.hashCode());
        result *= -2128831035;
        result ^= (this.speedV2 == null ? 0 : this.speedV2.hashCode());
        // The multiply after the last field further mixes the final XOR. Removing it would leave
        // speedV2's hash only XORed in, with no mixing.
        result *= -2128831035;
        return result;
    }

    @Override
    public String toString() {
        // Labels use the wire field names (for example city_area, isonewaystreet) rather than the
        // Java names, which makes log output easy to match against the protocol. Null fields print
        // as the literal text null through string concatenation.
        return "AugmentedTrajectoryElement{city_area=" + this.cityArea + ", city_buildings=" + this.cityBuildings + ", city_density=" + this.cityDensity + ", city_name=" + this.cityName + ", city_osmid=" + this.cityOsmid + ", country_name=" + this.countryName + ", distance=" + this.distance + ", is_waypoint=" + this.isWaypoint + ", isonewaystreet=" + this.isOneWayStreet + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", osmid=" + this.osmid + ", pgroutingid=" + this.pgroutingId + ", region=" + this.region + ", roadtype=" + this.roadtype + ", segmentidx=" + this.segmentIdx + ", speed=" + this.speed + ", speedlimit=" + this.speedLimit + ", streetname=" + this.streetName + ", surface=" + this.surface + ", waypoint_timestamp=" + this.waypointTimestamp + ", speed_v2=" + this.speedV2 + "}";
    }

    /**
     * Translates between the protocol's field stream and this class. Field ids and type codes here
     * must match on both the read and write sides and with any other program that exchanges this
     * struct.
     */
    private static final class AugmentedTrajectoryElementAdapter implements Adapter<AugmentedTrajectoryElement, Builder> {
        @Override
        public AugmentedTrajectoryElement read(Protocol protocol) throws IOException {
            // Starts each top-level decode with a fresh, empty Builder, so no values carry over
            // from a previous read.
            return read(protocol, new Builder());
        }

        /**
         * Fills the supplied builder and returns builder.build(). Fields absent from the stream
         * keep whatever the builder already held, so a caller reusing a builder must call reset()
         * first or old values will leak into the result. An IOException from the protocol
         * propagates, and no partial object is returned.
         */
        @Override
        public AugmentedTrajectoryElement read(Protocol protocol, Builder builder) throws IOException {
            // Must be paired with readStructEnd when the stop marker arrives. Without that
            // pairing, protocols that track nesting would be out of step for the next struct.
            protocol.readStructBegin();
            while (true) {
                FieldMetadata fieldMeta = protocol.readFieldBegin();
                // Type code 0 is the Thrift stop marker that ends a struct. It is the only exit
                // from the loop, so a stream that never sends it keeps reading until the protocol
                // throws.
                if (fieldMeta.typeId == 0) {
                    protocol.readStructEnd();
                    return builder.build();
                }
                // Dispatches on the numeric field id, not the name, so renaming a wire name in
                // write() does not break reading. Changing an id does. If an id repeats in the
                // stream, the later value overwrites the earlier one in the builder.
                switch (fieldMeta.fieldId) {
                    case 1:
                        // Type code 11 is the Thrift string type. If the id matches but the type
                        // differs, the value is skipped instead of misread, and the field stays as
                        // it was in the builder, so a schema mismatch degrades to "absent" rather
                        // than corrupting the stream position.
                        if (fieldMeta.typeId != 11) {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                            break;
                        } else {
                            builder.setCityArea(protocol.readString());
                            break;
                        }
                    case 2:
                        if (fieldMeta.typeId != 11) {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                            break;
                        } else {
                            builder.setCityBuildings(protocol.readString());
                            break;
                        }
                    case 3:
                        if (fieldMeta.typeId != 11) {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                            break;
                        } else {
                            builder.setCityDensity(protocol.readString());
                            break;
                        }
                    case 4:
                        if (fieldMeta.typeId != 11) {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                            break;
                        } else {
                            builder.setCityName(protocol.readString());
                            break;
                        }
                    case 5:
                        // Type code 4 is the Thrift double type. The primitive read is boxed
                        // because the builder stores a nullable Double.
                        if (fieldMeta.typeId != 4) {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                            break;
                        } else {
                            builder.setCityOsmid(Double.valueOf(protocol.readDouble()));
                            break;
                        }
                    case 6:
                        if (fieldMeta.typeId != 11) {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                            break;
                        } else {
                            builder.setCountryName(protocol.readString());
                            break;
                        }
                    case 7:
                        if (fieldMeta.typeId != 4) {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                            break;
                        } else {
                            builder.setDistance(Double.valueOf(protocol.readDouble()));
                            break;
                        }
                    case 8:
                        // Type code 2 is the Thrift bool type. Boolean.valueOf returns the shared
                        // TRUE/FALSE instances.
                        if (fieldMeta.typeId != 2) {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                            break;
                        } else {
                            builder.setIsWaypoint(Boolean.valueOf(protocol.readBool()));
                            break;
                        }
                    case 9:
                        if (fieldMeta.typeId != 2) {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                            break;
                        } else {
                            builder.setIsOneWayStreet(Boolean.valueOf(protocol.readBool()));
                            break;
                        }
                    case 10:
                        if (fieldMeta.typeId != 4) {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                            break;
                        } else {
                            builder.setLatitude(Double.valueOf(protocol.readDouble()));
                            break;
                        }
                    case 11:
                        if (fieldMeta.typeId != 4) {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                            break;
                        } else {
                            builder.setLongitude(Double.valueOf(protocol.readDouble()));
                            break;
                        }
                    case 12:
                        if (fieldMeta.typeId != 4) {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                            break;
                        } else {
                            builder.setOsmid(Double.valueOf(protocol.readDouble()));
                            break;
                        }
                    case 13:
                        if (fieldMeta.typeId != 4) {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                            break;
                        } else {
                            builder.setPgroutingId(Double.valueOf(protocol.readDouble()));
                            break;
                        }
                    case 14:
                        if (fieldMeta.typeId != 11) {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                            break;
                        } else {
                            builder.setRegion(protocol.readString());
                            break;
                        }
                    case 15:
                        if (fieldMeta.typeId != 11) {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                            break;
                        } else {
                            builder.setRoadtype(protocol.readString());
                            break;
                        }
                    case 16:
                        if (fieldMeta.typeId != 4) {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                            break;
                        } else {
                            builder.setSegmentIdx(Double.valueOf(protocol.readDouble()));
                            break;
                        }
                    case 17:
                        if (fieldMeta.typeId != 4) {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                            break;
                        } else {
                            builder.setSpeed(Double.valueOf(protocol.readDouble()));
                            break;
                        }
                    case 18:
                        if (fieldMeta.typeId != 4) {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                            break;
                        } else {
                            builder.setSpeedLimit(Double.valueOf(protocol.readDouble()));
                            break;
                        }
                    case 19:
                        if (fieldMeta.typeId != 11) {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                            break;
                        } else {
                            builder.setStreetName(protocol.readString());
                            break;
                        }
                    case 20:
                        if (fieldMeta.typeId != 11) {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                            break;
                        } else {
                            builder.setSurface(protocol.readString());
                            break;
                        }
                    case 21:
                        if (fieldMeta.typeId != 11) {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                            break;
                        } else {
                            builder.setWaypointTimestamp(protocol.readString());
                            break;
                        }
                    case 22:
                        if (fieldMeta.typeId != 4) {
                            ProtocolUtil.skip(protocol, fieldMeta.typeId);
                            break;
                        } else {
                            builder.setSpeedV2(Double.valueOf(protocol.readDouble()));
                            break;
                        }
                    // Ids outside 1-22 are skipped using their declared type. This lets data
                    // written with extra fields still decode into this class.
                    default:
                        ProtocolUtil.skip(protocol, fieldMeta.typeId);
                        break;
                }
                // Runs after every field, including skipped and mismatched ones, so each
                // readFieldBegin above is balanced.
                protocol.readFieldEnd();
            }
        }

        /**
         * Writes fields in ascending id order and omits every null field, so an all-null record
         * encodes as just a struct begin, a stop marker and a struct end. The struct argument must
         * not be null, because its fields are read directly.
         */
        @Override
        public void write(Protocol protocol, AugmentedTrajectoryElement struct) throws IOException {
            protocol.writeStructBegin("AugmentedTrajectoryElement");
            if (struct.cityArea != null) {
                // The name, id and type code passed here must agree with the read side above: id 1
                // with type 11 is decoded by case 1.
                protocol.writeFieldBegin("city_area", 1, (byte) 11);
                protocol.writeString(struct.cityArea);
                protocol.writeFieldEnd();
            }
            if (struct.cityBuildings != null) {
                protocol.writeFieldBegin("city_buildings", 2, (byte) 11);
                protocol.writeString(struct.cityBuildings);
                protocol.writeFieldEnd();
            }
            if (struct.cityDensity != null) {
                protocol.writeFieldBegin("city_density", 3, (byte) 11);
                protocol.writeString(struct.cityDensity);
                protocol.writeFieldEnd();
            }
            if (struct.cityName != null) {
                protocol.writeFieldBegin("city_name", 4, (byte) 11);
                protocol.writeString(struct.cityName);
                protocol.writeFieldEnd();
            }
            // Double fields hand the value to EntryFilter.writeDoubleValue instead of calling
            // protocol.writeDouble and writeFieldEnd here. Any change to that helper changes the
            // encoding of every double field in this struct.
            if (struct.cityOsmid != null) {
                protocol.writeFieldBegin("city_osmid", 5, (byte) 4);
                EntryFilter.writeDoubleValue(struct.cityOsmid, protocol);
            }
            if (struct.countryName != null) {
                protocol.writeFieldBegin("country_name", 6, (byte) 11);
                protocol.writeString(struct.countryName);
                protocol.writeFieldEnd();
            }
            if (struct.distance != null) {
                protocol.writeFieldBegin("distance", 7, (byte) 4);
                EntryFilter.writeDoubleValue(struct.distance, protocol);
            }
            if (struct.isWaypoint != null) {
                // Boolean fields are written through EntryFilter.writeBoolValue, in the same way
                // the double fields use writeDoubleValue.
                protocol.writeFieldBegin("is_waypoint", 8, (byte) 2);
                EntryFilter.writeBoolValue(struct.isWaypoint, protocol);
            }
            if (struct.isOneWayStreet != null) {
                protocol.writeFieldBegin("isonewaystreet", 9, (byte) 2);
                EntryFilter.writeBoolValue(struct.isOneWayStreet, protocol);
            }
            if (struct.latitude != null) {
                protocol.writeFieldBegin("latitude", 10, (byte) 4);
                EntryFilter.writeDoubleValue(struct.latitude, protocol);
            }
            if (struct.longitude != null) {
                protocol.writeFieldBegin("longitude", 11, (byte) 4);
                EntryFilter.writeDoubleValue(struct.longitude, protocol);
            }
            if (struct.osmid != null) {
                protocol.writeFieldBegin("osmid", 12, (byte) 4);
                EntryFilter.writeDoubleValue(struct.osmid, protocol);
            }
            if (struct.pgroutingId != null) {
                protocol.writeFieldBegin("pgroutingid", 13, (byte) 4);
                EntryFilter.writeDoubleValue(struct.pgroutingId, protocol);
            }
            if (struct.region != null) {
                protocol.writeFieldBegin("region", 14, (byte) 11);
                protocol.writeString(struct.region);
                protocol.writeFieldEnd();
            }
            if (struct.roadtype != null) {
                protocol.writeFieldBegin("roadtype", 15, (byte) 11);
                protocol.writeString(struct.roadtype);
                protocol.writeFieldEnd();
            }
            if (struct.segmentIdx != null) {
                protocol.writeFieldBegin("segmentidx", 16, (byte) 4);
                EntryFilter.writeDoubleValue(struct.segmentIdx, protocol);
            }
            if (struct.speed != null) {
                protocol.writeFieldBegin("speed", 17, (byte) 4);
                EntryFilter.writeDoubleValue(struct.speed, protocol);
            }
            if (struct.speedLimit != null) {
                protocol.writeFieldBegin("speedlimit", 18, (byte) 4);
                EntryFilter.writeDoubleValue(struct.speedLimit, protocol);
            }
            if (struct.streetName != null) {
                protocol.writeFieldBegin("streetname", 19, (byte) 11);
                protocol.writeString(struct.streetName);
                protocol.writeFieldEnd();
            }
            if (struct.surface != null) {
                protocol.writeFieldBegin("surface", 20, (byte) 11);
                protocol.writeString(struct.surface);
                protocol.writeFieldEnd();
            }
            if (struct.waypointTimestamp != null) {
                protocol.writeFieldBegin("waypoint_timestamp", 21, (byte) 11);
                protocol.writeString(struct.waypointTimestamp);
                protocol.writeFieldEnd();
            }
            if (struct.speedV2 != null) {
                protocol.writeFieldBegin("speed_v2", 22, (byte) 4);
                EntryFilter.writeDoubleValue(struct.speedV2, protocol);
            }
            // The stop marker is what ends the read loop on the other side. Omitting it would make
            // the reader consume the following bytes as more fields of this struct.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    /**
     * Mutable, unsynchronized staging area for one element. Unset fields stay null, and build()
     * may be called repeatedly, each time producing a new element from the current values.
     */
    public static final class Builder implements StructBuilder<AugmentedTrajectoryElement> {
        @Nullable
        private String cityArea;
        @Nullable
        private String cityBuildings;
        @Nullable
        private String cityDensity;
        @Nullable
        private String cityName;
        @Nullable
        private Double cityOsmid;
        @Nullable
        private String countryName;
        @Nullable
        private Double distance;
        @Nullable
        private Boolean isWaypoint;
        @Nullable
        private Boolean isOneWayStreet;
        @Nullable
        private Double latitude;
        @Nullable
        private Double longitude;
        @Nullable
        private Double osmid;
        @Nullable
        private Double pgroutingId;
        @Nullable
        private String region;
        @Nullable
        private String roadtype;
        @Nullable
        private Double segmentIdx;
        @Nullable
        private Double speed;
        @Nullable
        private Double speedLimit;
        @Nullable
        private String streetName;
        @Nullable
        private String surface;
        @Nullable
        private String waypointTimestamp;
        @Nullable
        private Double speedV2;

        /**
         * Starts with every field null. build() on this builder gives an element that is equal to
         * any other all-null element.
         */
        public Builder() {

        }

        /**
         * Copies every field of an existing element so a caller can change a few values and build
         * a modified copy. The sharing is shallow, which is harmless because String, Double and
         * Boolean are immutable. The argument must not be null.
         */
        public Builder(@NonNull AugmentedTrajectoryElement augmentedTrajectoryElement) {
            this.cityArea = augmentedTrajectoryElement.cityArea;
            this.cityBuildings = augmentedTrajectoryElement.cityBuildings;
            this.cityDensity = augmentedTrajectoryElement.cityDensity;
            this.cityName = augmentedTrajectoryElement.cityName;
            this.cityOsmid = augmentedTrajectoryElement.cityOsmid;
            this.countryName = augmentedTrajectoryElement.countryName;
            this.distance = augmentedTrajectoryElement.distance;
            this.isWaypoint = augmentedTrajectoryElement.isWaypoint;
            this.isOneWayStreet = augmentedTrajectoryElement.isOneWayStreet;
            this.latitude = augmentedTrajectoryElement.latitude;
            this.longitude = augmentedTrajectoryElement.longitude;
            this.osmid = augmentedTrajectoryElement.osmid;
            this.pgroutingId = augmentedTrajectoryElement.pgroutingId;
            this.region = augmentedTrajectoryElement.region;
            this.roadtype = augmentedTrajectoryElement.roadtype;
            this.segmentIdx = augmentedTrajectoryElement.segmentIdx;
            this.speed = augmentedTrajectoryElement.speed;
            this.speedLimit = augmentedTrajectoryElement.speedLimit;
            this.streetName = augmentedTrajectoryElement.streetName;
            this.surface = augmentedTrajectoryElement.surface;
            this.waypointTimestamp = augmentedTrajectoryElement.waypointTimestamp;
            this.speedV2 = augmentedTrajectoryElement.speedV2;
        }

        /**
         * Each setter stores its argument as given, null included, and returns this so calls can
         * be chained. Passing null clears a field, so it will be omitted when written.
         */
        public Builder setCityArea(@Nullable String cityArea) {
            this.cityArea = cityArea;
            return this;
        }

        public Builder setCityBuildings(@Nullable String cityBuildings) {
            this.cityBuildings = cityBuildings;
            return this;
        }

        public Builder setCityDensity(@Nullable String cityDensity) {
            this.cityDensity = cityDensity;
            return this;
        }

        public Builder setRegion(@Nullable String region) {
            this.region = region;
            return this;
        }

        /**
         * Setters are declared in a different order from the fields, but order does not matter:
         * each touches only its own field.
         */
        public Builder setPgroutingId(@Nullable Double pgroutingId) {
            this.pgroutingId = pgroutingId;
            return this;
        }

        public Builder setRoadtype(@Nullable String roadtype) {
            this.roadtype = roadtype;
            return this;
        }

        public Builder setSurface(@Nullable String surface) {
            this.surface = surface;
            return this;
        }

        public Builder setSpeedLimit(@Nullable Double speedLimit) {
            this.speedLimit = speedLimit;
            return this;
        }

        public Builder setStreetName(@Nullable String streetName) {
            this.streetName = streetName;
            return this;
        }

        public Builder setCityOsmid(@Nullable Double cityOsmid) {
            this.cityOsmid = cityOsmid;
            return this;
        }

        public Builder setDistance(@Nullable Double distance) {
            this.distance = distance;
            return this;
        }

        public Builder setLatitude(@Nullable Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(@Nullable Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setOsmid(@Nullable Double osmid) {
            this.osmid = osmid;
            return this;
        }

        public Builder setCountryName(@Nullable String countryName) {
            this.countryName = countryName;
            return this;
        }

        public Builder setSegmentIdx(@Nullable Double segmentIdx) {
            this.segmentIdx = segmentIdx;
            return this;
        }

        public Builder setSpeed(@Nullable Double speed) {
            this.speed = speed;
            return this;
        }

        public Builder setSpeedV2(@Nullable Double speedV2) {
            this.speedV2 = speedV2;
            return this;
        }

        public Builder setWaypointTimestamp(@Nullable String waypointTimestamp) {
            this.waypointTimestamp = waypointTimestamp;
            return this;
        }

        public Builder setIsWaypoint(@Nullable Boolean isWaypoint) {
            this.isWaypoint = isWaypoint;
            return this;
        }

        public Builder setIsOneWayStreet(@Nullable Boolean isOneWayStreet) {
            this.isOneWayStreet = isOneWayStreet;
            return this;
        }

        public Builder setCityName(@Nullable String cityName) {
            this.cityName = cityName;
            return this;
        }

        /**
         * Performs no validation. Any combination of nulls is accepted, so callers needing
         * particular fields present must check them before or after building.
         */
        @Override
        public AugmentedTrajectoryElement build() {
            return new AugmentedTrajectoryElement(this);
        }

        /**
         * Clears all twenty-two fields back to null, returning the builder to the same state as
         * the no-argument constructor. This matters before passing a reused builder to
         * ADAPTER.read, since read only sets the fields it finds.
         */
        @Override
        public void reset() {
            this.cityArea = null;
            this.cityBuildings = null;
            this.cityDensity = null;
            this.cityName = null;
            this.cityOsmid = null;
            this.countryName = null;
            this.distance = null;
            this.isWaypoint = null;
            this.isOneWayStreet = null;
            this.latitude = null;
            this.longitude = null;
            this.osmid = null;
            this.pgroutingId = null;
            this.region = null;
            this.roadtype = null;
            this.segmentIdx = null;
            this.speed = null;
            this.speedLimit = null;
            this.streetName = null;
            this.surface = null;
            this.waypointTimestamp = null;
            this.speedV2 = null;
        }
    }
}
