/*
 * Immutable Thrift struct that links a PersonId to a nested PersonPropertyValue. It follows the
 * same pattern of builder and adapter: values enter through setters that reject null, build
 * refuses to create an instance with a missing field, and the shared ADAPTER writes both fields as
 * nested structs and reads them back through a builder.
 */
package com.dortelor.core.model.thrift;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;

import java.io.IOException;


public final class PersonProperty implements Struct {
    public static final Adapter<PersonProperty, PersonPropertyBuilder> ADAPTER = new PersonPropertyAdapter();
    
    /**
     * Travels on the wire under the name "id" as field 1, and toString and the error messages use
     * that name rather than personId.
     */
    public final @NonNull PersonId personId;
    
    /**
     * Field 2, written and read by PersonPropertyValue.ADAPTER as a nested struct.
     */
    public final @NonNull PersonPropertyValue property;
    
    @Override
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof PersonProperty)) return false;
        PersonProperty other = (PersonProperty) o;
        // Neither field can be null after build, so calling equals on this side is safe. Reference
        // equality is only a shortcut.
        return (this.personId == other.personId || this.personId.equals(other.personId))
             && (this.property == other.property || this.property.equals(other.property));
    }
    
    @Override
    public int hashCode() {
        // Mixes personId and then property by XOR and multiply with wrapping int arithmetic, so
        // swapping the two field hashes changes the result.
        int hashCode = 16777619;
        hashCode ^= this.personId.hashCode();
        hashCode *= 0x811C9DC5;
        hashCode ^= this.property.hashCode();
        hashCode *= 0x811C9DC5;
        return hashCode;
    }
    
    @Override
    public String toString() {
        return "PersonProperty{"
             + "id=" + personId + ", "
             + "property=" + property
             + "}";
    }
    
    /**
     * Reached only from build, which has already checked both fields.
     */
    private PersonProperty(PersonPropertyBuilder builder) {
        this.personId = builder.personId;
        this.property = builder.property;
        
    }

    public static final class PersonPropertyBuilder implements StructBuilder<PersonProperty> {
        /**
         * Stays null until set. A null here at build time raises IllegalStateException.
         */
        private @Nullable PersonId personId;
        private @Nullable PersonPropertyValue property;

        public PersonPropertyBuilder() {
        }

        /**
         * Clears both fields so the same builder can decode or build again.
         */
        @Override
        public void reset() {
            this.personId = null;
            this.property = null;
        }

        /**
         * Takes over the source's field references as a starting point for a modified copy.
         */
        public PersonPropertyBuilder(@NonNull PersonProperty source) {
            this.personId = source.personId;
            this.property = source.property;
            
        }
        
        /**
         * The message says 'id' to match the wire name of the field.
         */
        public PersonPropertyBuilder setPersonId(@NonNull PersonId value) {
            if (value == null) {
                throw new NullPointerException("Required field 'id' cannot be null");
            }
            this.personId = value;
            return this;
        }
        
        public PersonPropertyBuilder setProperty(@NonNull PersonPropertyValue value) {
            if (value == null) {
                throw new NullPointerException("Required field 'property' cannot be null");
            }
            this.property = value;
            return this;
        }
        
        /**
         * personId is checked before property, so if both are missing the error names 'id'.
         */
        @Override
        public PersonProperty build() {
            if (personId == null) {
                throw new IllegalStateException("Required field 'id' is missing");
            }
            if (property == null) {
                throw new IllegalStateException("Required field 'property' is missing");
            }
            
            return new PersonProperty(this);
        }
    }
    
    private static final class PersonPropertyAdapter implements Adapter<PersonProperty, PersonPropertyBuilder> {
        @Override
        public PersonProperty read(Protocol protocol) throws IOException {
            return read(protocol, new PersonPropertyBuilder());
        }

        @Override
        public void write(Protocol protocol, PersonProperty struct) throws IOException {
            // Both fields use type id 12, a nested struct, and each is delegated to that type's
            // own adapter between writeFieldBegin and writeFieldEnd.
            protocol.writeStructBegin("PersonProperty");
            protocol.writeFieldBegin("id", 1, (byte) 12);
            PersonId.ADAPTER.write(protocol, struct.personId);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin("property", 2, (byte) 12);
            PersonPropertyValue.ADAPTER.write(protocol, struct.property);
            protocol.writeFieldEnd();
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public PersonProperty read(Protocol protocol, PersonPropertyBuilder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata nxtField = protocol.readFieldBegin();
                // a stop field ends the struct
                if (nxtField.typeId == 0) {
                    break;
                }

                switch (nxtField.fieldId) {
                    case 1:
                        // A matching id with a type other than struct is skipped, and the field
                        // then counts as missing.
                        if (nxtField.typeId == (byte) 12) {
                            builder.setPersonId(PersonId.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skip(protocol, nxtField.typeId);
                        }
                        break;
                    case 2:
                        if (nxtField.typeId == (byte) 12) {
                            builder.setProperty(PersonPropertyValue.ADAPTER.read(protocol));
                        } else {
                            ProtocolUtil.skip(protocol, nxtField.typeId);
                        }
                        break;
                    default:
                        // Unknown field ids are skipped so that input from newer schemas still
                        // parses.
                        ProtocolUtil.skip(protocol, nxtField.typeId);
                        break;
                }
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // Fails if either field never arrived and the builder did not already hold it.
            return builder.build();
        }
    }
}
