/*
 * Holds an optional Thrift struct with two string fields, type and value, either of which may be
 * null. Instances are made only through Builder, whose build does no checks. The shared ADAPTER
 * serializes and deserializes them through a Thrifty Protocol. Reading fills a fresh Builder field
 * by field, and writing emits only the non-null fields.
 */
package com.dortelor.core.model.thrift;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;

import java.io.IOException;

public final class BehaviorFeature implements com.dortelor.com.microsoft.thrifty.Struct {
    /**
     * Single stateless adapter shared by every instance; write delegates to it, and callers use it
     * directly to read.
     */
    public static final com.dortelor.com.microsoft.thrifty.Adapter<BehaviorFeature, Builder> ADAPTER = new Adapter();
    @Nullable
    public final String type;
    @Nullable
    public final String value;

    @Override // com.dortelor.com.microsoft.thrifty.Struct
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object obj) {
        String thisValue;
        String otherValue;
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof BehaviorFeature)) {
            return false;
        }
        BehaviorFeature behaviorFeature = (BehaviorFeature) obj;
        String thisType = this.type;
        String otherType = behaviorFeature.type;
        // Each field counts as equal when both are null or when String.equals holds, so two
        // instances with both fields null are equal.
        if ((thisType == otherType || (thisType != null && thisType.equals(otherType))) && ((thisValue = this.value) == (otherValue = behaviorFeature.value) || (thisValue != null && thisValue.equals(otherValue)))) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String currentType = this.type;
        int i = 0;
        // Each field's hash, with null counted as 0, is XORed in and then multiplied by the same
        // constant, so field order matters. Equal objects give equal hashes because the same
        // null-to-0 rule matches the null-safe equals.
        int hashCode = ((currentType == null ? 0 : currentType.hashCode()) ^ 16777619) * -2128831035;
        String currentValue = this.value;
        if (currentValue != null) {
            i = currentValue.hashCode();
        }
        return (hashCode ^ i) * -2128831035;
    }

    @Override
    public String toString() {
        StringBuilder writer = new StringBuilder("BehaviorFeature{");
        writer.append("type=");
        writer.append(this.type);
        writer.append(", value=");
        return app.debugsettings.HostCallDispatcher.appendObjectAndChar(writer, this.value, '}');
    }

    private static final class Adapter implements com.dortelor.com.microsoft.thrifty.Adapter<BehaviorFeature, Builder> {
        @Override
        public BehaviorFeature read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, BehaviorFeature struct) throws IOException {
            protocol.writeStructBegin("BehaviorFeature");
            // Null fields are left out of the output entirely, so a reader sees them as absent
            // rather than empty; 11 is the Thrift string type code.
            if (struct.type != null) {
                protocol.writeFieldBegin("type", 1, (byte) 11);
                protocol.writeString(struct.type);
                protocol.writeFieldEnd();
            }
            if (struct.value != null) {
                protocol.writeFieldBegin("value", 2, (byte) 11);
                protocol.writeString(struct.value);
                protocol.writeFieldEnd();
            }
            // The field stop marker must come before writeStructEnd, or a reader's field loop
            // would not know where the struct ends.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public BehaviorFeature read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata field = protocol.readFieldBegin();
                byte typeId = field.typeId;
                // Type id 0 is the Thrift stop marker, which ends the field list and builds
                // whatever fields were collected, with any unseen field left null.
                if (typeId == 0) {
                    protocol.readStructEnd();
                    return builder.build();
                }
                short fieldId = field.fieldId;
                // A known field id with an unexpected wire type is skipped instead of failing, so
                // that field stays at its current builder value.
                if (fieldId == 1) {
                    if (typeId == 11) {
                        builder.setType(protocol.readString());
                    } else {
                        ProtocolUtil.skip(protocol, typeId);
                    }
                } else if (fieldId != 2) {
                    ProtocolUtil.skip(protocol, typeId);
                } else if (typeId == 11) {
                    builder.setValue(protocol.readString());
                } else {
                    ProtocolUtil.skip(protocol, typeId);
                }
                // readFieldEnd runs after every field, whether it was read or skipped, keeping the
                // protocol in step before the next readFieldBegin.
                protocol.readFieldEnd();
            }
        }
    }

    /**
     * Copies the builder's values as they are, with no validation, so both fields may be null.
     */
    private BehaviorFeature(Builder builder) {
        this.type = builder.type;
        this.value = builder.value;
    }

    public static final class Builder implements StructBuilder<BehaviorFeature> {
        @Nullable
        private String type;
        @Nullable
        private String value;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing instance so a modified copy can be built without
         * changing the original.
         */
        public Builder(@NonNull BehaviorFeature struct) {
            this.type = struct.type;
            this.value = struct.value;
        }

        @Override
        public void reset() {
            this.type = null;
            this.value = null;
        }

        public Builder setType(@Nullable String type) {
            this.type = type;
            return this;
        }

        public Builder setValue(@Nullable String value) {
            this.value = value;
            return this;
        }

        @Override
        public BehaviorFeature build() {
            return new BehaviorFeature(this);
        }
    }
}
