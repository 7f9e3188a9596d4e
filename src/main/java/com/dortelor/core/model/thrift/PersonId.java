/*
 * Reads and writes a Thrift struct holding one string through the Thrifty protocol layer.
 * Instances come only from Builder.build, which requires the person id to be set, so reading a
 * stream that lacks field 1 ends in an IllegalStateException. The static adapter does the wire
 * work: write hands off to it, and its read loop fills a Builder field by field and builds once
 * the stop marker arrives. Equality and hashing depend only on the id string.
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

/**
 * PersonID.
 */
public final class PersonId implements Struct {

    /**
     * Shared stateless adapter used by the instance write method and by readers.
     */
    public static final Adapter<PersonId, Builder> ADAPTER = new PersonIdAdapter();

    @Nullable
    public final String personId;

    @Override
    public void write(Protocol protocol) throws IOException {
        ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof PersonId)) {
            return false;
        }
        PersonId that = (PersonId) other;
        String str = this.personId;
        String str2 = that.personId;
        // Covers two null ids and identical references before calling equals on a non-null id.
        return (str == str2 || (str != null && str.equals(str2)));
    }

    @Override
    public int hashCode() {
        int i;
        String str = this.personId;
        if (str == null) {
            i = 0;
        } else {
            i = str.hashCode();
        }
        // Mixes the string hash with two fixed constants, letting int overflow wrap; a null id
        // contributes 0, giving 16777619 * -2128831035.
        return (i ^ 16777619) * -2128831035;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PersonID");
        sb.append("{");
        sb.append("person_id=");
        sb.append(this.personId);
        sb.append("}");
        return sb.toString();
    }

    private PersonId(Builder builder) {
        this.personId = builder.personId;
    }

    private static final class PersonIdAdapter implements Adapter<PersonId, Builder> {

        @Override
        public PersonId read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, PersonId struct) throws IOException {
            protocol.writeStructBegin("PersonID");
            // A null id leaves only the stop marker, and reading that back would fail in build.
            if (struct.personId != null) {
                protocol.writeFieldBegin("person_id", 1, (byte) 11);
                protocol.writeString(struct.personId);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public PersonId read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            // Loops over field headers until one has type id 0, the stop marker. Unknown field
            // ids, and a field 1 of any type other than 11 (the id write pairs with the string),
            // are skipped rather than rejected.
            while (true) {
                FieldMetadata schemeField = protocol.readFieldBegin();
                byte typeId = schemeField.typeId;
                if (typeId != 0) {
                    if (schemeField.fieldId != 1) {
                        ProtocolUtil.skip(protocol, typeId);
                    } else if (typeId == 11) {
                        builder.setPersonId(protocol.readString());
                    } else {
                        ProtocolUtil.skip(protocol, typeId);
                    }
                    // Each field, whether read or skipped, is closed before the next header is
                    // read.
                    protocol.readFieldEnd();
                } else {
                    protocol.readStructEnd();
                    // The passed builder is not reset here, so if field 1 never arrives, an id
                    // left in it from earlier use is what gets built.
                    return builder.build();
                }
            }
        }
    }

    public static final class Builder implements StructBuilder<PersonId> {

        @Nullable
        private String personId;

        /**
         * Clears the id so the builder can be reused; calling build right after this throws.
         */
        @Override
        public void reset() {
            this.personId = null;
        }

        public Builder() {
        }

        public Builder(@NonNull PersonId source) {
            this.personId = source.personId;
        }

        public Builder setPersonId(@Nullable String personId2) {
            this.personId = personId2;
            return this;
        }

        /**
         * Treats the struct as a union in which exactly one field must be set, here meaning a
         * non-null personId. Example: with personId null, setFields stays 0 and the message reads
         * "Invalid union; 0 field(s) were set".
         */
        @Override
        public PersonId build() {
            int setFields = 0;
            if (this.personId != null) {
                setFields = 0 + 1;
            }
            if (setFields == 1) {
                return new PersonId(this);
            }
            throw new IllegalStateException("Invalid union; " + setFields + " field(s) were set");
        }
    }
}
