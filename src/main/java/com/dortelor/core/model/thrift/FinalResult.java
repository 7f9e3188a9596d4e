/*
 * Holds an immutable record with an optional double score and an optional string label, serialized
 * through a Thrift-style protocol. Instances come from Builder, whose fields the private
 * constructor copies. The shared ADAPTER reads by filling a Builder field by field until the stop
 * marker and then building. It writes by emitting only the non-null fields followed by a stop
 * marker. equals and hashCode both treat a null field as a value in its own right, so absent
 * fields compare and hash consistently.
 */
package com.dortelor.core.model.thrift;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public final class FinalResult implements com.dortelor.com.microsoft.thrifty.Struct {
    @Nullable
    public final Double score;

    @Nullable
    public final String label;

    @Override
    public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (this == that) {
            return true;
        }
        if (!(that instanceof FinalResult)) {
            return false;
        }
        FinalResult o = (FinalResult) that;
        // Two null fields match through ==, and boxed values use Double.equals, so 0.0 and -0.0
        // differ while NaN equals NaN.
        return (
                (this.score == o.score ||
                    (this.score != null && this.score.equals(o.score)))
                && (this.label == o.label ||
                    (this.label != null && this.label.equals(o.label)))
                );
    }

    @Override
    public int hashCode() {
        // FNV-style hash: start at 0x1000193, xor each field, then multiply by 0x811c9dc5
        int h = 0x1000193;
        // A null field contributes 0, the same as a value whose hashCode is 0; equal objects still
        // always hash alike.
        h ^= (this.score == null ? 0 : this.score.hashCode());
        h *= 0x811c9dc5;
        h ^= (this.label == null ? 0 : this.label.hashCode());
        h *= 0x811c9dc5;
        return h;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("FinalResult{");
        builder.append("score=");
        // A null field prints as "null", giving for example FinalResult{score=0.5, label=null}.
        builder.append(this.score);
        builder.append(", ");
        builder.append("label=");
        builder.append(this.label);
        builder.append("}");
        return builder.toString();
    }

    /**
     * One stateless adapter is shared by all instances, and write delegates to it.
     */
    public static final com.dortelor.com.microsoft.thrifty.Adapter<FinalResult, Builder> ADAPTER = new FinalResultAdapter();

    private FinalResult(Builder builder) {
        this.score = builder.score;
        this.label = builder.label;
    }

    private static final class FinalResultAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<FinalResult, Builder> {
        @Override
        public FinalResult read(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol) throws IOException {
            Builder builder = new Builder();
            return read(protocol, builder);
        }

        @Override
        public FinalResult read(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata _field = protocol.readFieldBegin();
                // type 0 marks the end of the struct
                if (_field.typeId == 0) {
                    break;
                }
                // Fields with unknown ids, or a known id with an unexpected type, are skipped and
                // leave the builder unchanged, so input carrying extra fields still reads.
                switch (_field.fieldId) {
                    // score
                    case 1:
                    {
                        // type 4 is a double
                        if (_field.typeId == 4) {
                            // If a field id appears twice, the later value overwrites the earlier
                            // one.
                            builder.setScore(protocol.readDouble());
                        } else {
                            ProtocolUtil.skip(protocol, _field.typeId);
                        }
                    }
                    break;

                    // label
                    case 2:
                    {
                        // type 11 is a string
                        if (_field.typeId == 11) {
                            builder.setLabel(protocol.readString());
                        } else {
                            ProtocolUtil.skip(protocol, _field.typeId);
                        }
                    }
                    break;

                    default:
                    {
                        ProtocolUtil.skip(protocol, _field.typeId);
                    }
                }
                // Runs after every field, including skipped ones, to keep the protocol's field
                // framing balanced.
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // No field is required here, so missing fields stay null; with a caller-supplied
            // builder, values already set survive for fields absent from the input.
            return builder.build();
        }

        @Override
        public void write(com.dortelor.com.microsoft.thrifty.protocol.Protocol protocol, FinalResult struct) throws IOException {
            protocol.writeStructBegin("FinalResult");
            if (struct.score != null) {
                protocol.writeFieldBegin("score", 1, (byte) 4);
                protocol.writeDouble(struct.score);
                protocol.writeFieldEnd();
            }
            if (struct.label != null) {
                protocol.writeFieldBegin("label", 2, (byte) 11);
                protocol.writeString(struct.label);
                protocol.writeFieldEnd();
            }
            // This stop marker is what the reader's type-0 check detects to end its loop.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }

    public static final class Builder implements com.dortelor.com.microsoft.thrifty.StructBuilder<FinalResult> {
        @Nullable
        private Double score;

        @Nullable
        private String label;

        public Builder() {
        }

        /**
         * Copies both fields so a modified copy can be built without touching the original.
         */
        public Builder(@NonNull FinalResult struct) {
            this.score = struct.score;
            this.label = struct.label;
        }

        /**
         * Sets the value of the 'score' field.
         */
        public Builder setScore(@Nullable Double score) {
            this.score = score;
            return this;
        }

        /**
         * Sets the value of the 'label' field.
         */
        public Builder setLabel(@Nullable String label) {
            this.label = label;
            return this;
        }

        @Override
        public void reset() {
            // Clears both fields so the same builder can be reused for another read.
            this.score = null;
            this.label = null;
        }

        @Override
        public FinalResult build() {
            // The constructor copies the fields, so later setter calls on this builder do not
            // change structs it already built.
            return new FinalResult(this);
        }
    }
}
