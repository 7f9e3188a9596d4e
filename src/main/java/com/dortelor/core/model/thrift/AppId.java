/*
 * Holds an immutable Thrift union whose only member is an optional string id, and converts it to
 * and from a Thrift protocol. Instances are made only through Builder, whose build() rejects any
 * state other than exactly one set field. The nested Adapter reads field 1 as a string, skips
 * anything else, and writes field 1 only when it is non-null, followed by a stop marker. The
 * instance write() hands off to the shared adapter.
 */
package com.dortelor.core.model.thrift;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;

import app.debugsettings.HostCallDispatcher;

import java.io.IOException;

/**
 * Union holding an app id.
 */
public final class AppId implements Struct {
    /**
     * One stateless adapter instance is shared by all callers, and write() delegates to it, so
     * encoding and decoding are defined in one place.
     */
    public static final com.dortelor.com.microsoft.thrifty.Adapter<AppId, Builder> ADAPTER = new Adapter();

    /**
     * The app id value.
     */
    @Nullable
    public final String appId;

    private AppId(Builder builder) {
        // The builder has already checked that exactly one field is set, so appId is non-null
        // whenever the builder's checks pass.
        this.appId = builder.appId;
    }

    @Override
    public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof AppId)) return false;
        AppId that = (AppId) other;
        // The reference check covers the case where both ids are null, so two instances with null
        // ids compare equal; otherwise the comparison falls to String.equals.
        return (this.appId == that.appId || (this.appId != null && this.appId.equals(that.appId)));
    }

    @Override
    public int hashCode() {
        int hashCode = 16777619; // Hashcode "seed"
        // A null id contributes 0, which keeps the hash consistent with equals for two null ids.
        hashCode = (hashCode ^ (appId == null ? 0 : appId.hashCode())) * -2128831035;
        return hashCode;
    }

    @Override
    public String toString() {
        return HostCallDispatcher.appendObjectAndChar(new StringBuilder("AppID{app_id="), appId, '}');
    }

    private static final class Adapter implements com.dortelor.com.microsoft.thrifty.Adapter<AppId, Builder> {
        @Override
        public AppId read(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public AppId read(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            // The loop runs until the stop field. Unknown field ids, and field 1 with a non-string
            // type, are skipped instead of failing.
            while (true) {
                com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata field = protocol.readFieldBegin();
                // type id 0 marks the end of the struct
                if (field.typeId == 0) {
                    break;
                }
                switch (field.fieldId) {
                    case 1:
                        // type id 11 is a string
                        if (field.typeId == 11) {
                            builder.setAppId(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    default:
                        ProtocolUtil.skip(protocol, field.typeId);
                        break;
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // If field 1 was absent or skipped, appId stays null and build() throws
            // IllegalStateException.
            return builder.build();
        }

        @Override
        public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, AppId struct) throws IOException {
            protocol.writeStructBegin("AppID");
            // A null id writes no field, only the stop marker, and reading that output back would
            // fail in build().
            if (struct.appId != null) {
                protocol.writeFieldBegin("app_id", 1, (byte) 11);
                protocol.writeString(struct.appId);
                protocol.writeFieldEnd();
            }
            // Read's check for type id 0 ends on this marker.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    /**
     * Builder for {@link AppId}.
     */
    public static final class Builder implements StructBuilder<AppId> {
        @Nullable
        private String appId;


        public Builder() {
        }


        /**
         * Explicitly resets the contents of this builder to default values.
         *
         * <p>Note: because this builder only allows a single field to be set,
         * invoking this method will cause any explicitly-set fields
         * to be cleared.
         */
        @Override
        public void reset() {
            this.appId = null;
        }

        /**
         * Copies an existing instance so that a changed copy can be built from it.
         */
        public Builder(@NonNull AppId source) {
            this.appId = source.appId;
        }

        /**
         * Sets the app id value.
         *
         * @param appId the value for appId
         * @return this builder
         */
        public Builder setAppId(@Nullable String appId) {
            this.appId = appId;
            return this;
        }


        @Override
        public AppId build() {
            // With one member, the count can only be 0 or 1. For example, setAppId(null) leaves it
            // at 0, and build() throws.
            int set = 0;
            if (this.appId != null) {
                set++;
            }
            if (set != 1) {
                throw new IllegalStateException(HostCallDispatcher.concatIntBetween(set, "Invalid union; ", " field(s) were set"));
            }
            return new AppId(this);
        }
    }
}
