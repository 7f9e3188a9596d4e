/*
 * Holds call properties as a two-member Thrift union and converts them to and from the wire
 * format. Builder.build allows exactly one of mobileProperties and voipProperties to be set and
 * throws IllegalStateException otherwise. Adapter.read ends by calling build, so reading fails on
 * a stream that leaves neither or both set. Every instance passes through build, so Adapter.write
 * emits exactly one field, under id 1 or 2.
 */
package com.dortelor.core.model.thrift.timelinemarkers.state.calling;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import java.io.IOException;

/**
 * The properties of a call: a union of the mobile and the VoIP call properties, exactly one of them set.
 */
public final class CallingProperties implements Struct {
    /**
     * Shared codec with no state of its own. write(Protocol) and readers of CallingProperties go
     * through it.
     */
    public static final com.dortelor.com.microsoft.thrifty.Adapter<CallingProperties, Builder> ADAPTER = new Adapter();

    /**
     * Non-null exactly when voipProperties is null, as build enforces.
     */
    @Nullable
    public final MobileProperties mobileProperties;

    @Nullable
    public final VoipProperties voipProperties;

    /**
     * By the time this runs, build has already checked that exactly one member is set.
     */
    private CallingProperties(Builder builder) {
        this.mobileProperties = builder.mobileProperties;
        this.voipProperties = builder.voipProperties;
    }

    @Override
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallingProperties)) {
            return false;
        }
        CallingProperties that = (CallingProperties) other;
        // Null-safe per member. Only one member is ever non-null, so two instances holding
        // different kinds of call are never equal.
        return (this.mobileProperties == that.mobileProperties || (this.mobileProperties != null && this.mobileProperties.equals(that.mobileProperties)))
                && (this.voipProperties == that.voipProperties || (this.voipProperties != null && this.voipProperties.equals(that.voipProperties)));
    }

    @Override
    public int hashCode() {
        // The unset member adds 0. The int multiply may overflow and wrap, which is expected for a
        // hash.
        int code = 16777619;
        code ^= this.mobileProperties == null ? 0 : this.mobileProperties.hashCode();
        code *= -2128831035;
        code ^= this.voipProperties == null ? 0 : this.voipProperties.hashCode();
        code *= -2128831035;
        return code;
    }

    @Override
    public String toString() {
        return "CallingProperties{" + "mobile_properties=" + this.mobileProperties + ", " + "voip_properties=" + this.voipProperties + "}";
    }

    private static final class Adapter implements com.dortelor.com.microsoft.thrifty.Adapter<CallingProperties, Builder> {
        @Override
        public CallingProperties read(Protocol protocol) throws IOException {
            // A fresh builder means the stream alone must supply exactly one member, or build
            // throws.
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, CallingProperties struct) throws IOException {
            // Both checks run, but only one can pass, so a single field is written, with type id
            // 12 for a struct.
            protocol.writeStructBegin("CallingProperties");
            if (struct.mobileProperties != null) {
                protocol.writeFieldBegin("mobile_properties", 1, (byte) 12);
                MobileProperties.ADAPTER.write(protocol, struct.mobileProperties);
                protocol.writeFieldEnd();
            }
            if (struct.voipProperties != null) {
                protocol.writeFieldBegin("voip_properties", 2, (byte) 12);
                VoipProperties.ADAPTER.write(protocol, struct.voipProperties);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public CallingProperties read(Protocol protocol, Builder builder) throws IOException {
            // Fields are read in stream order until type id 0. A member seen twice keeps its last
            // value.
            protocol.readStructBegin();
            while (true) {
                FieldMetadata field = protocol.readFieldBegin();
                if (field.typeId == 0) {
                    break;
                }
                switch (field.fieldId) {
                    case 1:
                        // A wrong type is skipped rather than rejected, which can leave the union
                        // empty and make build throw.
                        if (field.typeId == 12) {
                            builder.setMobileProperties(MobileProperties.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 2:
                        if (field.typeId == 12) {
                            builder.setVoipProperties(VoipProperties.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    // Unknown field ids are skipped, so streams carrying extra fields still parse.
                    default:
                        ProtocolUtil.skip(protocol, field.typeId);
                        break;
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // A stream holding only field 2 gives a count of 1 and builds. A stream holding only
            // the stop marker gives 0 and throws. A passed builder that already holds
            // mobileProperties, fed a stream with field 2, reaches 2 and throws.
            return builder.build();
        }
    }

    /**
     * Setters put no limit on how many members are set. The union rule is checked only in build.
     */
    public static final class Builder implements StructBuilder<CallingProperties> {
        @Nullable
        private MobileProperties mobileProperties;
        @Nullable
        private VoipProperties voipProperties;

        public Builder() {
        }

        /**
         * Copies both references. To switch to the other member, also set the current one to null,
         * or build finds 2 set and throws.
         */
        public Builder(@NonNull CallingProperties struct) {
            this.mobileProperties = struct.mobileProperties;
            this.voipProperties = struct.voipProperties;
        }

        public Builder setMobileProperties(@Nullable MobileProperties mobileProperties) {
            this.mobileProperties = mobileProperties;
            return this;
        }

        public Builder setVoipProperties(@Nullable VoipProperties voipProperties) {
            this.voipProperties = voipProperties;
            return this;
        }

        @Override
        public void reset() {
            // After reset neither member is set, so build throws until one setter gets a non-null
            // value.
            this.mobileProperties = null;
            this.voipProperties = null;
        }

        @Override
        public CallingProperties build() {
            // Counts the non-null members. The only valid count is 1.
            int set = 0;
            if (this.mobileProperties != null) {
                set++;
            }
            if (this.voipProperties != null) {
                set++;
            }
            if (set != 1) {
                throw new IllegalStateException("Invalid union; " + set + " field(s) were set");
            }
            return new CallingProperties(this);
        }
    }
}
