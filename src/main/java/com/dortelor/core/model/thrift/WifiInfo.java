/*
 * Holds a single required SSID string and converts it to and from a Thrift protocol stream.
 * Objects come only from Builder, whose build throws when the SSID was never set, so ssid is never
 * null on an instance. WifiInfoAdapter writes the string as field 1 with type 11. It reads that
 * field back, skipping any other, then calls build.
 */
package com.dortelor.core.model.thrift;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;

import java.io.IOException;


public final class WifiInfo implements com.dortelor.com.microsoft.thrifty.Struct {
    
    public static final com.dortelor.com.microsoft.thrifty.Adapter<WifiInfo, Builder> WIFI_INFO_ADAPTER = new WifiInfoAdapter();

    @NonNull
    public final String ssid;

    @Override
    public void write(Protocol protocol) throws IOException {
        WIFI_INFO_ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (!(o instanceof WifiInfo)) {
            return false;
        }

        WifiInfo that = (WifiInfo) o;
        
        // ssid is non-null on every built instance, so this equals call cannot throw.
        return (this.ssid == that.ssid || this.ssid.equals(that.ssid));
    }

    @Override
    public int hashCode() {
        // FNV-style combination of the field hash
        int hash = 0x1000193;
        
        // A single xor-and-multiply step over the string hash, so equal SSIDs give equal hashes,
        // as equals requires.
        hash = (hash ^ this.ssid.hashCode()) * -2128831035;
        return hash;
    }

    @Override
    public String toString() {
        return "WifiInfo{ssid=" + ssid + "}";
    }

    /**
     * Private, so build is the only way in and its null check always runs first.
     */
    private WifiInfo(Builder builder) {
        this.ssid = builder.ssid;
    }

    /**
     * Builder class for building WifiInfo.
     */
    public static final class Builder implements com.dortelor.com.microsoft.thrifty.StructBuilder<WifiInfo> {
        
        @Nullable
        private String ssid;

        public Builder() {
        }

        /**
         * Clears the SSID for reuse; the read method that takes a builder does not clear it, so a
         * reused builder should be reset first.
         */
        @Override
        public void reset() {
            this.ssid = null;
        }

        /**
         * Copies the SSID reference so a modified copy can be built from an existing instance.
         */
        public Builder(@NonNull WifiInfo source) {
            this.ssid = source.ssid;
        }

        /**
         * Also reached from the adapter's read with the string from protocol.readString.
         */
        public Builder setSsid(@NonNull String ssid) {
            if (ssid == null) {
                throw new NullPointerException("Required field 'ssid' cannot be null");
            }
            this.ssid = ssid;
            return this;
        }

        @Override
        public WifiInfo build() {
            // Raised when the stream had no field 1 of type 11, because a field 1 of another type
            // is skipped, not set.
            if (this.ssid == null) {
                throw new IllegalStateException("Required field 'ssid' is missing");
            }

            return new WifiInfo(this);
        }
    }

    private static final class WifiInfoAdapter implements com.dortelor.com.microsoft.thrifty.Adapter<WifiInfo, Builder> {
        @Override
        public WifiInfo read(Protocol protocol) throws IOException {
            return read(protocol, new Builder());
        }

        @Override
        public void write(Protocol protocol, WifiInfo struct) throws IOException {
            // The struct name written is "WifiInfo", the same as toString.
            protocol.writeStructBegin("WifiInfo");
            
            protocol.writeFieldBegin("ssid", 1, (byte) 11);
            protocol.writeString(struct.ssid);
            protocol.writeFieldEnd();
            
            // The stop marker ends the reader's loop.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public WifiInfo read(Protocol protocol, Builder builder) throws IOException {
            protocol.readStructBegin();
            while (true) {
                FieldMetadata field = protocol.readFieldBegin();
                // type 0 marks the end of the struct
                if (field.typeId == 0) {
                    break;
                }
                // Only id 1 is known, so every other id is skipped and extra fields from other
                // writers don't break reading.
                switch (field.fieldId) {
                    case 1:
                        // type 11 is a string
                        if (field.typeId == 11) {
                            builder.setSsid(protocol.readString());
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
            
            // If field 1 appeared more than once, the last value read is the one built.
            return builder.build();
        }
        
    }

}
