/*
 * Holds an immutable description of an on-device ML model, with a required name and version and an
 * optional flavor, encoded with the thrifty protocol. Values are created only through Builder,
 * whose build rejects a missing name or version. The static ADAPTER reads fields by id into a
 * Builder and writes them back in id order 1, 2, 3. equals, hashCode and toString all cover the
 * same three fields, and flavor may be null in each.
 */
package com.dortelor.core.model.events;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;

import java.io.IOException;

import app.debugsettings.HostCallDispatcher;

public final class OnDeviceMLModel implements com.dortelor.com.microsoft.thrifty.Struct {
    public static final com.dortelor.com.microsoft.thrifty.Adapter<OnDeviceMLModel, Builder> ADAPTER = new OnDeviceMLModelAdapter();

    @Nullable
    public final String flavor;

    @NonNull
    public final String name;

    @NonNull
    public final String version;

    /**
     * Copies the builder fields as they are; build has already checked that name and version are
     * set, which is what lets the non-null annotations hold.
     */
    private OnDeviceMLModel(Builder builder) {
        this.name = builder.name;
        this.version = builder.version;
        this.flavor = builder.flavor;
    }

    @Override
    public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;

        if (!(o instanceof OnDeviceMLModel)) return false;
        OnDeviceMLModel other = (OnDeviceMLModel) o;

        // Reference equality is tried first, so two null flavors compare equal. A null flavor
        // against a non-null one is false from either side, because String.equals(null) returns
        // false.
        return (this.name == other.name || this.name.equals(other.name))
                && (this.version == other.version || this.version.equals(other.version))
                && (this.flavor == other.flavor || (this.flavor != null && this.flavor.equals(other.flavor)));
    }

    @Override
    public int hashCode() {
        // Mixes each field in turn by xoring its hash into the running value and then multiplying
        // by 0x811c9dc5, with int overflow wrapping. A null flavor xors in 0, but the multiply
        // still runs, so field position still affects the result.
        int hash = 16777619;

        hash ^= this.name.hashCode();
        hash *= 0x811c9dc5;

        hash ^= this.version.hashCode();
        hash *= 0x811c9dc5;

        hash ^= (flavor == null) ? 0 : this.flavor.hashCode();
        hash *= 0x811c9dc5;

        return hash;
    }

    @Override
    public String toString() {
        // Name and version are appended here; the flavor value and the closing '}' are handed to
        // HostCallDispatcher.appendObjectAndChar, whose result is returned.
        return HostCallDispatcher.appendObjectAndChar(new StringBuilder("OnDeviceMLModel{name=").append(name)
                .append(", version=").append(version)
                .append(", flavor="), flavor, '}');
    }

    private static final class OnDeviceMLModelAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<OnDeviceMLModel, Builder> {

        @Override
        public OnDeviceMLModel read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        /**
         * Fills the supplied builder without resetting it, so a reused builder keeps earlier
         * values for any field the stream omits. build then throws IllegalStateException if name
         * or version never arrived.
         */
        @Override
        public OnDeviceMLModel read(Protocol protocol, Builder builder)
                throws IOException {
            protocol.readStructBegin();

            while (true) {
                com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata field = protocol.readFieldBegin();
                if (field.typeId == 0) {
                    break;
                }

                // Fields are matched by id, and each known id is read only when it carries type id
                // 11, which is read as a string. A known id with another type, or any unknown id,
                // is skipped instead of failing, so streams with extra fields still parse.
                switch (field.fieldId) {
                    case 1: {
                        if (field.typeId == 11) {
                            String value = protocol.readString();
                            builder.name(value);
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    }
                    case 2: {
                        if (field.typeId == 11) {
                            String value = protocol.readString();
                            builder.version(value);
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    }
                    case 3: {
                        if (field.typeId == 11) {
                            String value = protocol.readString();
                            builder.flavor(value);
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    }
                    default: {
                        ProtocolUtil.skip(protocol, field.typeId);
                        break;
                    }
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            return builder.build();
        }

        @Override
        public void write(Protocol protocol,
                OnDeviceMLModel struct) throws IOException {
            protocol.writeStructBegin("OnDeviceMLModel");
            protocol.writeFieldBegin("name", 1, (byte) 11);
            // The helper receives the name value together with field 2's header arguments. The
            // version string and its field end are written directly after, so name and version are
            // always emitted.
            EntryFilter.writeStringAndNextField(protocol,
                    struct.name, "version", 2, (byte) 11);
            protocol.writeString(struct.version);
            protocol.writeFieldEnd();
            // Flavor is the only optional field and is left out entirely when null; a reader then
            // leaves the builder's flavor as it was.
            if (struct.flavor != null) {
                protocol.writeFieldBegin("flavor", 3, (byte) 11);
                protocol.writeString(struct.flavor);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

    }

    public static final class Builder implements StructBuilder<OnDeviceMLModel> {
        @Nullable
        private String flavor;

        @Nullable
        private String name;

        @Nullable
        private String version;

        public Builder() {
        }

        /**
         * Copies all three fields, so building right away yields an object equal to the source
         * unless a setter changes one first.
         */
        public Builder(@NonNull OnDeviceMLModel source) {
            this.name = source.name;
            this.version = source.version;
            this.flavor = source.flavor;
        }

        public Builder flavor(@Nullable String flavor) {
            this.flavor = flavor;
            return this;
        }

        /**
         * Rejects null eagerly with NullPointerException, so this required field can only become
         * null again through reset.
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

        @Override
        public void reset() {
            // Clears all three fields, after which build fails until name and version are set
            // again.
            this.name = null;
            this.version = null;
            this.flavor = null;
        }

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
}
