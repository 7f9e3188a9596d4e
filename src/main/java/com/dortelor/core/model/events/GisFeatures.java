/*
 * Holds three required route flags as an immutable Thrift struct that can only be created through
 * GisFeaturesBuilder and is serialized by the private adapter behind ADAPTER. Reading goes adapter
 * read, then one builder setter per field, then build(), which refuses to construct an instance
 * until all three flags are set. Writing goes write() to ADAPTER.write. Because build() checks
 * every flag and the constructor is private, every instance has non-null fields, which equals,
 * hashCode and toString rely on.
 */
package com.dortelor.core.model.events;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;


public final class GisFeatures implements com.dortelor.com.microsoft.thrifty.Struct {

    /**
     * The adapter has no fields, so this one shared instance serves every read and write.
     */
    public static final com.dortelor.com.microsoft.thrifty.Adapter<GisFeatures, GisFeaturesBuilder> ADAPTER = new GisFeaturesAdapter();

    @NonNull
    public final Boolean hasBusRoute;

    @NonNull
    public final Boolean hasTrainRoute;

    @NonNull
    public final Boolean hasRailRoute;

    @Override
    public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof GisFeatures)) return false;
        GisFeatures that = (GisFeatures) other;

        // Each clause first compares references, which catches the shared Boolean.TRUE and
        // Boolean.FALSE objects, then falls back to equals. Neither side can be null because
        // build() rejects missing flags.
        return (
                (this.hasBusRoute == that.hasBusRoute || this.hasBusRoute.equals(that.hasBusRoute)) &&
                (this.hasTrainRoute == that.hasTrainRoute || this.hasTrainRoute.equals(that.hasTrainRoute)) &&
                (this.hasRailRoute == that.hasRailRoute || this.hasRailRoute.equals(that.hasRailRoute)));
    }

    @Override
    public int hashCode() {
        // FNV-1a style combination of the field hashes
        int hashCode = 0x01000193;
        // Mixes each flag's Boolean.hashCode (1231 for true, 1237 for false) in field order: bus,
        // then train, then rail.
        hashCode = (hashCode ^ this.hasBusRoute.hashCode()) * 0x811c9dc5;
        hashCode = (hashCode ^ this.hasTrainRoute.hashCode()) * 0x811c9dc5;
        hashCode = (hashCode ^ this.hasRailRoute.hashCode()) * 0x811c9dc5;
        return hashCode;
    }

    @Override
    public String toString() {
        return "GisFeatures{"
             + "has_bus_route=" + hasBusRoute
             + ", has_train_route=" + hasTrainRoute
             + ", has_rail_route=" + hasRailRoute
             + "}";
    }

    /**
     * Takes the builder's values as they are; the only caller is build(), which has already
     * checked that none is null.
     */
    private GisFeatures(GisFeaturesBuilder builder) {
        this.hasBusRoute = builder.hasBusRoute;
        this.hasTrainRoute = builder.hasTrainRoute;
        this.hasRailRoute = builder.hasRailRoute;
    }

    /**
     * A mutable staging area. Setters reject null at once, while a flag that was never set is
     * caught only at build().
     */
    public static final class GisFeaturesBuilder implements com.dortelor.com.microsoft.thrifty.StructBuilder<GisFeatures> {

        @Nullable
        private Boolean hasBusRoute;

        @Nullable
        private Boolean hasTrainRoute;

        @Nullable
        private Boolean hasRailRoute;


        public GisFeaturesBuilder() {
        }

        @Override
        public void reset() {
            // Going back to all-null restores the fresh state, so build() throws until every flag
            // is set again.
            this.hasBusRoute = null;
            this.hasTrainRoute = null;
            this.hasRailRoute = null;
        }

        /**
         * Seeds the builder from an existing instance so that a copy can be changed one flag at a
         * time.
         */
        public GisFeaturesBuilder(@NonNull GisFeatures source) {
            this.hasBusRoute = source.hasBusRoute;
            this.hasTrainRoute = source.hasTrainRoute;
            this.hasRailRoute = source.hasRailRoute;
        }

        public GisFeaturesBuilder setHasBusRoute(@NonNull Boolean hasBusRoute) {
            // @NonNull is not checked at run time, so this explicit test is what keeps null out of
            // the builder.
            if (hasBusRoute == null) {
                throw new NullPointerException("Required field 'has_bus_route' cannot be null");
            }
            this.hasBusRoute = hasBusRoute;
            return this;
        }

        public GisFeaturesBuilder setHasRailRoute(@NonNull Boolean hasRailRoute) {
            if (hasRailRoute == null) {
                throw new NullPointerException("Required field 'has_rail_route' cannot be null");
            }
            this.hasRailRoute = hasRailRoute;
            return this;
        }

        public GisFeaturesBuilder setHasTrainRoute(@NonNull Boolean hasTrainRoute) {
            if (hasTrainRoute == null) {
                throw new NullPointerException("Required field 'has_train_route' cannot be null");
            }
            this.hasTrainRoute = hasTrainRoute;
            return this;
        }

        @Override
        public GisFeatures build() {
            // Checks run in field order, so when several flags are missing the exception names
            // only the first. For example, with bus and rail both unset, it reports has_bus_route.
            if (hasBusRoute == null) {
                throw new IllegalStateException("Required field 'has_bus_route' is missing");
            }
            if (hasTrainRoute == null) {
                throw new IllegalStateException("Required field 'has_train_route' is missing");
            }
            if (hasRailRoute == null) {
                throw new IllegalStateException("Required field 'has_rail_route' is missing");
            }
            return new GisFeatures(this);
        }
    }

    private static final class GisFeaturesAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<GisFeatures, GisFeaturesBuilder> {
        @Override
        public GisFeatures read(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
            return read(protocol, new GisFeaturesBuilder());
        }

        @Override
        public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, GisFeatures struct) throws IOException {
            protocol.writeStructBegin("GisFeatures");
            // Field ids 1, 2 and 3 with Thrift type 2 (BOOL) must match the ids and type that the
            // read side switches on, or round-tripping breaks. writeBool unboxes each flag.
            protocol.writeFieldBegin("has_bus_route", 1, (byte) 2);
            protocol.writeBool(struct.hasBusRoute);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("has_train_route", 2, (byte) 2);
            protocol.writeBool(struct.hasTrainRoute);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("has_rail_route", 3, (byte) 2);
            protocol.writeBool(struct.hasRailRoute);
            protocol.writeFieldEnd();
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public GisFeatures read(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, GisFeaturesBuilder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata field = protocol.readFieldBegin();
                // Type id 0 is Thrift's stop marker, written after the last field; it ends the
                // loop.
                if (field.typeId == 0) {
                    break;
                }
                switch (field.fieldId) {
                    case 1:
                        // A known id with an unexpected type is skipped rather than rejected,
                        // which leaves the flag unset so that build() fails unless it is set
                        // elsewhere.
                        if (field.typeId == (byte) 2) {
                            builder.setHasBusRoute(protocol.readBool());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 2:
                        if (field.typeId == (byte) 2) {
                            builder.setHasTrainRoute(protocol.readBool());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 3:
                        if (field.typeId == (byte) 2) {
                            builder.setHasRailRoute(protocol.readBool());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    default:
                        // Unknown field ids are skipped, so a stream carrying extra fields still
                        // parses.
                        ProtocolUtil.skip(protocol, field.typeId);
                        break;
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return builder.build();
        }
    }
}
