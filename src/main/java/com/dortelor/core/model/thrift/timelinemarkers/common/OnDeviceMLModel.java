/*
 * Holds an immutable record of two required strings and one optional string, and converts it to
 * and from a Thrift protocol stream. Instances are only created through Builder.build(), which
 * rejects a missing name or version, so both are never null afterwards. The shared ADAPTER does
 * the encoding: write() calls it, and its read loop feeds each decoded field into a Builder before
 * building. Equality, hashing and the string form all treat flavor as the only field that may be
 * null.
 */
package com.dortelor.core.model.thrift.timelinemarkers.common;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.core.model.events.EntryFilter;

import java.io.IOException;

public final class OnDeviceMLModel
        implements com.dortelor.com.microsoft.thrifty.Struct {
    /**
     * One stateless adapter instance serves every read and write.
     */
    public static final com.dortelor.com.microsoft.thrifty.Adapter<OnDeviceMLModel, Builder> ADAPTER = new OnDeviceMLModelAdapter();

    @NonNull
    public final String name;

    @NonNull
    public final String version;

    @Nullable
    public final String flavor;

    @Override
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof OnDeviceMLModel)) return false;
        OnDeviceMLModel that = (OnDeviceMLModel) o;
        // Name and version need no null check because build() guarantees them; flavor matches only
        // when both are null or both are equal strings.
        return (this.name == that.name || this.name.equals(that.name))
                && (this.version == that.version || this.version.equals(that.version))
                && (this.flavor == that.flavor || (this.flavor != null && this.flavor.equals(that.flavor)));
    }

    @Override
    public int hashCode() {
        // Mixes each field in turn by xor then multiply, so field order matters; a null flavor
        // contributes 0 before its final multiply.
        int h = 16777619;
        h ^= this.name.hashCode();
        h *= -2128831035;
        h ^= this.version.hashCode();
        h *= -2128831035;
        h ^= (this.flavor == null) ? 0 : this.flavor.hashCode();
        h *= -2128831035;
        return h;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OnDeviceMLModel{");
        sb.append("name=").append(this.name);
        sb.append(", version=").append(this.version);
        sb.append(", flavor=");
        // The flavor value and the closing brace are appended by a helper, so a null flavor still
        // yields a complete string.
        return app.debugsettings.HostCallDispatcher.appendObjectAndChar(sb, this.flavor, '}');
    }

    /**
     * Reachable only from build(), after the required fields have been checked.
     */
    private OnDeviceMLModel(Builder builder) {
        this.name = builder.name;
        this.version = builder.version;
        this.flavor = builder.flavor;
    }

    public static final class Builder implements com.dortelor.com.microsoft.thrifty.StructBuilder<OnDeviceMLModel> {
        
        /**
         * Builder fields stay null until set, which is how build() detects missing required
         * values.
         */
        @Nullable
        private String name;

        
        @Nullable
        private String version;

        
        @Nullable
        private String flavor;

        public Builder() {
        }

        /**
         * Clears every field, so a reused builder fails build() until name and version are set
         * again.
         */
        @Override
        public void reset() {
            this.name = null;
            this.version = null;
            this.flavor = null;
        }

        
        /**
         * Starts from an existing record, so a caller can change one field and build a new
         * instance.
         */
        public Builder(@NonNull OnDeviceMLModel struct) {
            this.name = struct.name;
            this.version = struct.version;
            this.flavor = struct.flavor;
        }

        public Builder setFlavor(@Nullable String flavor) {
            this.flavor = flavor;
            return this;
        }

        /**
         * Rejects null at once, so a bad value fails here rather than later in build().
         */
        public Builder setName(@NonNull String name) {
            if (name == null) {
                throw new NullPointerException("Required field 'name' cannot be null");
            }
            this.name = name;
            return this;
        }

        public Builder setVersion(@NonNull String version) {
            if (version == null) {
                throw new NullPointerException("Required field 'version' cannot be null");
            }
            this.version = version;
            return this;
        }

        @Override
        public OnDeviceMLModel build() {
            if (this.name == null) {
                throw new IllegalStateException("Required field 'name' is missing");
            }
            if (this.version == null) {
                throw new IllegalStateException("Required field 'version' is missing");
            }
            return new OnDeviceMLModel(this);
        }
    }

    private static final class OnDeviceMLModelAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<OnDeviceMLModel, Builder> {
        @Override
        public OnDeviceMLModel read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public OnDeviceMLModel read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata field = protocol.readFieldBegin();
                // type 0 marks the end of the struct
                if (field.typeId == 0) {
                    break;
                }
                // A field id that appears twice simply overwrites the earlier value through its
                // setter.
                switch (field.fieldId) {
                    case 1:
                        // Type 11 is the Thrift string type; a field with a known id but another
                        // type is skipped instead of failing.
                        if (field.typeId == 11) {
                            builder.setName(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 2:
                        if (field.typeId == 11) {
                            builder.setVersion(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    case 3:
                        if (field.typeId == 11) {
                            builder.setFlavor(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    // Unknown field ids are skipped, so extra fields in the stream do not stop
                    // decoding.
                    default:
                        ProtocolUtil.skip(protocol, field.typeId);
                        break;
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // Throws IllegalStateException if the stream lacked name or version.
            return builder.build();
        }

        @Override
        public void write(Protocol protocol, OnDeviceMLModel struct) throws IOException {
            protocol.writeStructBegin("OnDeviceMLModel");
            protocol.writeFieldBegin("name", 1, (byte) 11);
            // The helper is handed the name value and the header values for field 2; the version
            // string and its field end are then written here.
            EntryFilter.writeStringAndNextField(protocol, struct.name, "version", 2, (byte) 11);
            protocol.writeString(struct.version);
            protocol.writeFieldEnd();
            // A null flavor is omitted from the stream, and reading it back leaves flavor null.
            if (struct.flavor != null) {
                protocol.writeFieldBegin("flavor", 3, (byte) 11);
                protocol.writeString(struct.flavor);
                protocol.writeFieldEnd();
            }
            // The stop marker is the type-0 field that ends the read loop.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }
}
