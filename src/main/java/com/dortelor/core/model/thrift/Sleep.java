/*
 * Holds a Thrift struct with two required 64-bit fields, start and stop. Builder enforces the
 * required rule twice: the setters reject null, and build throws if either field was never set.
 * The shared ADAPTER always writes both fields and, when reading, fills a Builder whose build
 * rejects input missing either field.
 */
package com.dortelor.core.model.thrift;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;

import java.io.IOException;

public final class Sleep implements com.dortelor.com.microsoft.thrifty.Struct {
    /**
     * Stateless adapter shared by all instances; the instance write method delegates here.
     */
    public static final com.dortelor.com.microsoft.thrifty.Adapter<Sleep, Builder> ADAPTER = new Adapter();
    @NonNull
    public final Long start;
    @NonNull
    public final Long stop;

    @Override // com.dortelor.com.microsoft.thrifty.Struct
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object obj) {
        Long thisStop;
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof Sleep)) {
            return false;
        }
        Sleep sleep = (Sleep) obj;
        Long thisStart = this.start;
        Long otherStart = sleep.start;
        // Calling equals directly on this side's fields is sound only because build never lets a
        // null reach the constructor.
        if ((thisStart != otherStart && !thisStart.equals(otherStart)) || ((thisStop = this.stop) != sleep.stop && !thisStop.equals(sleep.stop))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same mixing as a two-field hash of start then stop, but with no null handling, since
        // both fields are guaranteed non-null after build.
        return (((this.start.hashCode() ^ 16777619) * -2128831035) ^ this.stop.hashCode()) * -2128831035;
    }

    @Override
    public String toString() {
        StringBuilder writer = new StringBuilder("Sleep{");
        writer.append("start=");
        writer.append(this.start);
        writer.append(", stop=");
        writer.append(this.stop);
        writer.append("}");
        return writer.toString();
    }

    private static final class Adapter implements com.dortelor.com.microsoft.thrifty.Adapter<Sleep, Builder> {
        @Override
        public Sleep read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, Sleep struct) throws IOException {
            protocol.writeStructBegin("Sleep");
            // Both fields are written unconditionally because they are required; 10 is the Thrift
            // i64 type code that readI64 expects.
            protocol.writeFieldBegin("start", 1, (byte) 10);
            protocol.writeI64(struct.start);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("stop", 2, (byte) 10);
            protocol.writeI64(struct.stop);
            protocol.writeFieldEnd();
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public Sleep read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata field = protocol.readFieldBegin();
                byte typeId = field.typeId;
                // On the stop marker, build runs its required-field checks, so a stream lacking
                // start or stop throws IllegalStateException here rather than returning a partial
                // object.
                if (typeId == 0) {
                    protocol.readStructEnd();
                    return builder.build();
                }
                short fieldId = field.fieldId;
                // A field 1 or 2 sent with a non-i64 type is skipped, so that field stays unset
                // and build later reports it as missing.
                if (fieldId == 1) {
                    if (typeId == 10) {
                        builder.setStart(protocol.readI64());
                    } else {
                        ProtocolUtil.skip(protocol, typeId);
                    }
                } else if (fieldId != 2) {
                    ProtocolUtil.skip(protocol, typeId);
                } else if (typeId == 10) {
                    builder.setStop(protocol.readI64());
                } else {
                    ProtocolUtil.skip(protocol, typeId);
                }
                protocol.readFieldEnd();
            }
        }
    }

    /**
     * Receives values already checked by build, which is the only caller shown.
     */
    private Sleep(Builder builder) {
        this.start = builder.start;
        this.stop = builder.stop;
    }

    public static final class Builder implements StructBuilder<Sleep> {
        @Nullable
        private Long start;
        @Nullable
        private Long stop;

        public Builder() {
        }

        public Builder(@NonNull Sleep struct) {
            this.start = struct.start;
            this.stop = struct.stop;
        }

        @Override
        public void reset() {
            // After reset, build throws until both setters are called again.
            this.start = null;
            this.stop = null;
        }

        /**
         * Rejects null at once with NullPointerException, so a missing value surfaces at the
         * setter rather than later in build.
         */
        public Builder setStart(@NonNull Long start) {
            if (start != null) {
                this.start = start;
                return this;
            }
            throw new NullPointerException("Required field 'start' cannot be null");
        }

        public Builder setStop(@NonNull Long stop) {
            if (stop != null) {
                this.stop = stop;
                return this;
            }
            throw new NullPointerException("Required field 'stop' cannot be null");
        }

        @Override
        public Sleep build() {
            // Start is checked first, so when both fields are missing the exception names start.
            if (this.start == null) {
                throw new IllegalStateException("Required field 'start' is missing");
            } else if (this.stop != null) {
                return new Sleep(this);
            } else {
                throw new IllegalStateException("Required field 'stop' is missing");
            }
        }
    }
}
