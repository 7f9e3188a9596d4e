/*
 * Represents an immutable Thrift struct with two required strings, name and version, and an
 * optional flavor, and converts it to and from a Thrift protocol stream. Builder enforces the
 * required pair twice: its setters reject null at once, and build throws if either was never set.
 * ADAPTER reads fields by id into a Builder and writes them under ids 1 to 3, always writing name
 * and version and writing flavor only when it is non-null. equals, hashCode and toString cover all
 * three fields.
 */
package com.dortelor.core.model.thrift;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public final class OnDeviceMLModel implements com.dortelor.com.microsoft.thrifty.Struct {
    public final @NonNull String name;
    public final @NonNull String version;
    public final @Nullable String flavor;

    @Override
    public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof OnDeviceMLModel)) return false;
        OnDeviceMLModel o = (OnDeviceMLModel) other;
        // name and version are compared without null checks because build guarantees both are
        // non-null; only flavor needs the null-aware comparison.
        return (this.name == o.name || this.name.equals(o.name))
            && (this.version == o.version || this.version.equals(o.version))
            && (this.flavor == o.flavor || (this.flavor != null && this.flavor.equals(o.flavor)));
    }

    @Override public int hashCode() {
        // XORs each field's hash into the running value and then multiplies, with int overflow
        // wrapping; only flavor can be null, and it then contributes 0.
        int hash = 16777619;
        hash ^= name.hashCode();
        hash *= 0x811c9dc5;
        hash ^= version.hashCode();
        hash *= 0x811c9dc5;
        hash ^= (flavor == null) ? 0 : flavor.hashCode();
        hash *= 0x811c9dc5;
        return hash;
    }

    @Override public String toString() {
        return "OnDeviceMLModel{"
            + "name=" + name
            + ", version=" + version
            + ", flavor=" + flavor
            + "}";
    }

    public static final class Builder implements com.dortelor.com.microsoft.thrifty.StructBuilder<OnDeviceMLModel> {
        /**
         * Fields are nullable even for required values so that an incomplete builder can exist;
         * missing values are detected in build.
         */
        private @Nullable String name;
        private @Nullable String version;
        private @Nullable String flavor;

        public Builder() {
        }

        @Override
        public void reset() {
            this.name = null;
            this.version = null;
            this.flavor = null;
        }

        /**
         * Copies an existing model; because its name and version are non-null, the result can be
         * built without setting anything further.
         */
        public Builder(@NonNull OnDeviceMLModel struct) {
            this.name = struct.name;
            this.version = struct.version;
            this.flavor = struct.flavor;
        }

        /**
         * Throws immediately on null so the error surfaces at the call that passed it rather than
         * later in build.
         */
        public Builder name(@NonNull String name) {
            if (name == null) {
                throw new NullPointerException("Required field 'name' cannot be null");
            }
            this.name = name;
            return this;
        }

        public Builder version(@NonNull String version) {
            if (version == null) {
                throw new NullPointerException("Required field 'version' cannot be null");
            }
            this.version = version;
            return this;
        }

        public Builder flavor(@Nullable String flavor) {
            this.flavor = flavor;
            return this;
        }


        /**
         * Checks name before version, so a builder missing both reports name.
         * IllegalStateException here, against NullPointerException in the setters, separates a
         * value never set from one set to null.
         */
        @Override
        public OnDeviceMLModel build() {
            if (name == null) {
                throw new IllegalStateException("Required field 'name' is missing");
            }
            if (version == null) {
                throw new IllegalStateException("Required field 'version' is missing");
            }
            return new OnDeviceMLModel(this);
        }
    }

    private static final class Adapter implements com.dortelor.com.microsoft.thrifty.Adapter<OnDeviceMLModel, Builder> {
        @Override
        public OnDeviceMLModel read(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        /**
         * Unknown ids and known ids with a type other than 11 are skipped. A stream without name
         * or version as strings therefore ends with build throwing IllegalStateException rather
         * than a protocol error. A reused builder keeps earlier values for fields that are absent
         * unless reset first.
         */
        @Override
        public OnDeviceMLModel read(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata field = protocol.readFieldBegin();
                // type 0 marks the end of the struct's fields
                if (field.typeId == 0) {
                    break;
                }
                switch (field.fieldId) {
                    case 1:
                        if (field.typeId == 11) {
                            String name = protocol.readString();
                            builder.name(name);
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;

                    case 2:
                        if (field.typeId == 11) {
                            String version = protocol.readString();
                            builder.version(version);
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;

                    case 3:
                        if (field.typeId == 11) {
                            String flavor = protocol.readString();
                            builder.flavor(flavor);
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
            return builder.build();
        }

        @Override
        public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, OnDeviceMLModel struct) throws IOException {
            // name and version are written unconditionally because build guarantees they exist, so
            // a reader of this output always finds both required fields.
            protocol.writeStructBegin("OnDeviceMLModel");
            protocol.writeFieldBegin("name", 1, (byte) 11);
            protocol.writeString(struct.name);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("version", 2, (byte) 11);
            protocol.writeString(struct.version);
            protocol.writeFieldEnd();
            if (struct.flavor != null) {
                protocol.writeFieldBegin("flavor", 3, (byte) 11);
                protocol.writeString(struct.flavor);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    /**
     * Shared instance used by write; the adapter holds no state, so one instance serves every
     * call.
     */
    public static final com.dortelor.com.microsoft.thrifty.Adapter<OnDeviceMLModel, Builder> ADAPTER = new Adapter();

    /**
     * Reachable only through build, after its required-field checks have passed.
     */
    private OnDeviceMLModel(Builder builder) {
        this.name = builder.name;
        this.version = builder.version;
        this.flavor = builder.flavor;
    }

}
