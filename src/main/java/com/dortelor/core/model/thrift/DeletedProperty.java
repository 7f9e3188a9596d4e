/*
 * Immutable Thrift struct that pairs a PersonId with an i32 timestamp and a PersonTerminator, with
 * a builder for construction and an adapter for the wire format. Callers fill a
 * DeletedPropertyBuilder and call build, which rejects any missing field, so every instance holds
 * three non-null values. The adapter writes field ids 1 to 3 in order, and when reading it loops
 * over incoming fields until a stop marker, fills a builder and ends with build, so decoded data
 * meets the same rule.
 */
package com.dortelor.core.model.thrift;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.ThriftException;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;

import java.io.IOException;


public final class DeletedProperty implements Struct {
    public static final Adapter<DeletedProperty, DeletedPropertyBuilder> ADAPTER = new DeletedPropertyAdapter();
    
    public final @NonNull PersonId person;
    
    /**
     * Encoded as a Thrift i32 (type id 8), so only 32-bit values round-trip.
     */
    public final @NonNull Integer timestamp;
    
    /**
     * Sent as its integer value and mapped back on read through PersonTerminator.findByValue.
     */
    public final @NonNull PersonTerminator terminator;
    
    @Override
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof DeletedProperty)) return false;
        DeletedProperty other = (DeletedProperty) o;
        // build never lets a field be null, so the equals calls cannot throw. For timestamp, ==
        // compares Integer references, so equal boxed values in distinct objects still reach
        // equals.
        return (this.person == other.person || this.person.equals(other.person))
             && (this.timestamp == other.timestamp || this.timestamp.equals(other.timestamp))
             && (this.terminator == other.terminator || this.terminator.equals(other.terminator));
    }
    
    @Override
    public int hashCode() {
        // Each field hash is XORed in and then multiplied, and int overflow wraps silently. The
        // result depends on field order and uses only the hash codes of the fields that equals
        // compares.
        int hashCode = 16777619;
        hashCode ^= this.person.hashCode();
        hashCode *= 0x811C9DC5;
        hashCode ^= this.timestamp.hashCode();
        hashCode *= 0x811C9DC5;
        hashCode ^= this.terminator.hashCode();
        hashCode *= 0x811C9DC5;
        return hashCode;
    }
    
    @Override
    public String toString() {
        return "DeletedProperty{"
             + "person=" + person + ", "
             + "timestamp=" + timestamp + ", "
             + "terminator=" + terminator
             + "}";
    }
    
    /**
     * Only build calls this, and only after every field has been checked.
     */
    private DeletedProperty(DeletedPropertyBuilder builder) {
        this.person = builder.person;
        this.timestamp = builder.timestamp;
        this.terminator = builder.terminator;
        
    }

    public static final class DeletedPropertyBuilder implements StructBuilder<DeletedProperty> {
        /**
         * Null until its setter runs. build turns a remaining null into an IllegalStateException.
         */
        private @Nullable PersonId person;
        private @Nullable Integer timestamp;
        private @Nullable PersonTerminator terminator;

        public DeletedPropertyBuilder() {
        }

        /**
         * Clears all fields so the builder can be reused. Calling build straight after this fails
         * on 'person'.
         */
        @Override
        public void reset() {
            this.person = null;
            this.timestamp = null;
            this.terminator = null;
        }

        /**
         * Copies the source's references, so one field can be changed and a new instance built
         * while the source stays as it was.
         */
        public DeletedPropertyBuilder(@NonNull DeletedProperty source) {
            this.person = source.person;
            this.timestamp = source.timestamp;
            this.terminator = source.terminator;
            
        }
        
        /**
         * Checks null at runtime because the NonNull annotation is not enforced. Returns this for
         * chaining.
         */
        public DeletedPropertyBuilder setPerson(@NonNull PersonId value) {
            if (value == null) {
                throw new NullPointerException("Required field 'person' cannot be null");
            }
            this.person = value;
            return this;
        }
        
        public DeletedPropertyBuilder setTimestamp(@NonNull Integer value) {
            if (value == null) {
                throw new NullPointerException("Required field 'timestamp' cannot be null");
            }
            this.timestamp = value;
            return this;
        }
        
        public DeletedPropertyBuilder setTerminator(@NonNull PersonTerminator value) {
            if (value == null) {
                throw new NullPointerException("Required field 'terminator' cannot be null");
            }
            this.terminator = value;
            return this;
        }
        
        /**
         * Fields are checked in the order person, timestamp, terminator, so with several missing
         * the message names the first of these.
         */
        @Override
        public DeletedProperty build() {
            if (person == null) {
                throw new IllegalStateException("Required field 'person' is missing");
            }
            if (timestamp == null) {
                throw new IllegalStateException("Required field 'timestamp' is missing");
            }
            if (terminator == null) {
                throw new IllegalStateException("Required field 'terminator' is missing");
            }
            
            return new DeletedProperty(this);
        }
    }
    
    private static final class DeletedPropertyAdapter implements Adapter<DeletedProperty, DeletedPropertyBuilder> {
        @Override
        public DeletedProperty read(Protocol protocol) throws IOException {
            // Starts from an empty builder, whereas the two-argument read may be given one that
            // already holds values.
            return read(protocol, new DeletedPropertyBuilder());
        }

        @Override
        public void write(Protocol protocol, DeletedProperty struct) throws IOException {
            // Type ids follow Thrift codes, 12 for a nested struct and 8 for i32. writeFieldStop
            // tells readers that no further fields follow.
            protocol.writeStructBegin("DeletedProperty");
            protocol.writeFieldBegin("person", 1, (byte) 12);
            PersonId.ADAPTER.write(protocol, struct.person);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("timestamp", 2, (byte) 8);
            protocol.writeI32(struct.timestamp);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("terminator", 3, (byte) 8);
            protocol.writeI32(struct.terminator.value);
            protocol.writeFieldEnd();
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public DeletedProperty read(Protocol protocol, DeletedPropertyBuilder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata nxtField = protocol.readFieldBegin();
                // a stop field ends the struct
                if (nxtField.typeId == 0) {
                    break;
                }

                switch (nxtField.fieldId) {
                    case 1:
                        // A known id with the wrong type is skipped rather than rejected. If the
                        // field never arrives with the right type, build reports it as missing.
                        if (nxtField.typeId == (byte) 12) {
                            builder.setPerson(PersonId.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skip(protocol, nxtField.typeId);
                        }
                        break;
                    case 2:
                        if (nxtField.typeId == (byte) 8) {
                            builder.setTimestamp(protocol.readI32());
                        } else {
                            ProtocolUtil.skip(protocol, nxtField.typeId);
                        }
                        break;
                    case 3:
                        if (nxtField.typeId == (byte) 8) {
                            int enumValue3 = protocol.readI32();
                            PersonTerminator enumValueCasted3 = PersonTerminator.findByValue(enumValue3);
                            // An i32 that matches no PersonTerminator constant aborts the whole
                            // read with a protocol error.
                            if (enumValueCasted3 == null) {
                                throw new ThriftException(ThriftException.Kind.PROTOCOL_ERROR, "Unexpected value for enum-type PersonTerminator: " + enumValue3);
                            }
                            builder.setTerminator(enumValueCasted3);
                        } else {
                            ProtocolUtil.skip(protocol, nxtField.typeId);
                        }
                        break;
                    default:
                        // Unknown ids are skipped by their type code, so input that carries extra
                        // fields still decodes.
                        ProtocolUtil.skip(protocol, nxtField.typeId);
                        break;
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // Throws IllegalStateException if any of the three fields never arrived.
            return builder.build();
        }
    }
}
