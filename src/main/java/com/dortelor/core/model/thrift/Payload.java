/*
 * Holds an optional list of heartbeat events and converts it to and from a Thrift-style protocol
 * stream. Callers fill a Builder, and build() wraps that list in a read-only view. The shared
 * ADAPTER does the encoding and decoding: write emits the list as field 1 only when it is present,
 * and read loops over incoming fields until the stop marker. Unknown or wrongly typed fields are
 * skipped rather than rejected. Since no field is required, decoding an empty struct yields a
 * Payload whose facts is null.
 */
package com.dortelor.core.model.thrift;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.ListMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;
import com.dortelor.core.model.events.HeartbeatEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Payload implements Struct {
    /**
     * Single stateless adapter shared by all instances; write() and external decoding both go
     * through it.
     */
    public static final Adapter<Payload, Builder> ADAPTER = new PayloadAdapter();

    /**
     * Null means the field was never set or was absent on the wire, which differs from an empty
     * list: an empty list is still written, with size 0.
     */
    @Nullable
    public final List<HeartbeatEvent> facts;

    @Override
    public void write(
            Protocol protocol
    ) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof Payload)) return false;
        Payload that = (Payload) other;
        // Identity check first, so two null lists compare equal without calling equals on null.
        return (this.facts == that.facts || (this.facts != null && this.facts.equals(that.facts)));
    }

    @Override
    public int hashCode() {
        int hashCode = 16777619;
        // A null list contributes 0, which keeps hashCode consistent with equals treating two
        // nulls as equal.
        hashCode ^= (this.facts == null) ? 0 : this.facts.hashCode();
        hashCode *= 0x811c9dc5;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Payload{");
        builder.append("facts=");
        builder.append(this.facts);
        builder.append("}");
        return builder.toString();
    }

    private Payload(Builder builder) {
        // unmodifiableList is a view, not a copy, so later changes to the list passed to setFacts
        // still show through this field.
        this.facts = builder.facts == null ? null : Collections.unmodifiableList(builder.facts);
    }

    public static final class Builder implements StructBuilder<Payload> {
        @Nullable
        private List<HeartbeatEvent> facts;

        public Builder() {
        }

        @Override
        public void reset() {
            this.facts = null;
        }

        public Builder(@NonNull Payload toCopy) {
            // Reuses the already read-only list from the source, so the copy shares it until
            // setFacts replaces it.
            this.facts = toCopy.facts;
        }

        public Builder setFacts(
                @Nullable List<HeartbeatEvent> facts) {
            this.facts = facts;
            return this;
        }

        @Override
        public Payload build() {
            return new Payload(this);
        }
    }

    private static final class PayloadAdapter implements Adapter<Payload, Builder> {

        @Override
        public Payload read(
                Protocol protocol
        ) throws IOException {
            return this.read(protocol, new Builder());
        }

        @Override
        public void write(
                Protocol protocol,
                Payload struct) throws IOException {
            protocol.writeStructBegin("Payload");
            // A null list writes no field at all, so reading the result back gives null again.
            if (struct.facts != null) {
                // field type 15 is a list, element type 12 a struct
                protocol.writeFieldBegin("facts", 1, (byte) 15);
                // The element count goes before the elements; a reader sizes its loop from this
                // value.
                protocol.writeListBegin((byte) 12, struct.facts.size());
                for (HeartbeatEvent _item0 : struct.facts) {
                    HeartbeatEvent.ADAPTER.write(protocol, _item0);
                }
                protocol.writeListEnd();
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public Payload read(
                Protocol protocol,
                Builder builder) throws IOException {
            protocol.readStructBegin();
            // Reads fields one by one until readFieldBegin reports type 0, the stop marker written
            // by writeFieldStop.
            while (true) {
                FieldMetadata field = protocol.readFieldBegin();
                if (field.typeId == 0) {
                    break;
                }
                switch (field.fieldId) {
                    case 1:
                        // Only a list-typed field 1 is decoded; any other type under id 1 is
                        // skipped and facts stays unset.
                        if (field.typeId == 15) {
                            ListMetadata metadata = protocol.readListBegin();
                            // Presized from the count in the stream, so a count of 0 yields an
                            // empty, non-null list.
                            List<HeartbeatEvent> _list0 = new ArrayList<HeartbeatEvent>(metadata.size);
                            for (int _i0 = 0; _i0 < metadata.size; _i0++) {
                                HeartbeatEvent _item0 = HeartbeatEvent.ADAPTER.read(protocol);
                                _list0.add(_item0);
                            }
                            protocol.readListEnd();
                            // If field 1 appears twice, the later list replaces the earlier one.
                            builder.setFacts(_list0);
                        } else {
                            ProtocolUtil.skip(protocol, field.typeId);
                        }
                        break;
                    default:
                        // unknown fields are skipped
                        ProtocolUtil.skip(protocol, field.typeId);
                        break;
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // Cannot throw, because Builder.build has no required-field checks.
            return builder.build();
        }
    }
}
