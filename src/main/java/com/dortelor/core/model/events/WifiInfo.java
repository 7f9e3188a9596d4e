/*
 * Holds one required ssid string as an immutable Thrift struct, built through its builder and
 * written to or read from a Protocol by the nested adapter. The builder enforces the required
 * field twice: setSsid rejects null, and build refuses to create an instance while ssid is unset.
 * As a result, every constructed WifiInfo has a non-null ssid. Writing emits ssid as string field
 * 1. Reading accepts only field 1 with the string type, skips everything else, and fails at build
 * time if no such field arrived.
 */
package com.dortelor.core.model.events;

import com.dortelor.com.microsoft.thrifty.util.ProtocolUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Adapter;
import com.dortelor.com.microsoft.thrifty.Struct;
import com.dortelor.com.microsoft.thrifty.StructBuilder;
import com.dortelor.com.microsoft.thrifty.protocol.FieldMetadata;
import com.dortelor.com.microsoft.thrifty.protocol.Protocol;

import app.debugsettings.HostCallDispatcher;

import java.io.IOException;

public final class WifiInfo implements Struct {
    public static final Adapter<WifiInfo, com.dortelor.core.model.events.WifiInfo.WifiInfoBuilder> ADAPTER =
            new com.dortelor.core.model.events.WifiInfo.WifiInfoAdapter();

    /**
     * Never null once built, and equals and hashCode rely on that without checking.
     */
    @NonNull
    public final String ssid;

    @Override
    public void write(Protocol protocol) throws IOException {
        com.dortelor.core.model.events.WifiInfo.ADAPTER.write(protocol, this);
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(obj == null) {
            return false;
        }
        if(!(obj instanceof com.dortelor.core.model.events.WifiInfo)) {
            return false;
        }

        com.dortelor.core.model.events.WifiInfo other = (WifiInfo) obj;
        String ownSsid = this.ssid;
        String otherSsid = other.ssid;
        // The reference comparison is a fast path; calling equals on ownSsid cannot hit null
        // because build guarantees a non-null ssid.
        return ownSsid == otherSsid || ownSsid.equals(otherSsid);
    }

    @Override
    public int hashCode() {
        // Mixes the ssid hash with two fixed constants, so equal ssids give equal hash codes,
        // consistent with equals.
        return (this.ssid.hashCode() ^ 16777619) * -2128831035;
    }

    @Override
    public String toString() {
        return HostCallDispatcher.appendTwoStrings(new StringBuilder("WifiInfo{ssid="), this.ssid, "}");
    }

    /**
     * Only build calls this, and only after checking that builder.ssid is set.
     */
    private WifiInfo(WifiInfoBuilder builder) {
        super();
        this.ssid = builder.ssid;
    }

    /**
     * WifiInfo builder
     */
    public static final class WifiInfoBuilder implements StructBuilder<WifiInfo> {
        /**
         * Nullable here because it stays unset until setSsid or the copy constructor fills it, and
         * reset clears it again.
         */
        @Nullable
        private String ssid;

        public WifiInfoBuilder() {
            super();
        }

        @Override
        public void reset() {
            this.ssid = null;
        }

        public WifiInfoBuilder(@NonNull WifiInfo source) {
            super();
            this.ssid = source.ssid;
        }

        /**
         * The explicit null check keeps the non-null rule even for callers that ignore the
         * annotation; returning this allows chained calls.
         */
        public com.dortelor.core.model.events.WifiInfo.WifiInfoBuilder setSsid(@NonNull String ssid) {
            if(ssid != null) {
                this.ssid = ssid;
                return this;
            }

            throw new NullPointerException("Required field \'ssid\' cannot be null");
        }

        @Override
        public WifiInfo build() {
            // For example, a freshly created or reset builder reaches the throw below, while a
            // builder that has had setSsid("x") called returns an instance.
            if(this.ssid != null) {
                return new com.dortelor.core.model.events.WifiInfo(this);
            }

            throw new IllegalStateException("Required field \'ssid\' is missing");
        }
    }

    private static final class WifiInfoAdapter implements Adapter<WifiInfo, com.dortelor.core.model.events.WifiInfo.WifiInfoBuilder> {
        WifiInfoAdapter() {
            super();
        }

        @Override
        public WifiInfo read(Protocol protocol) throws IOException {
            return this.read(protocol, new com.dortelor.core.model.events.WifiInfo.WifiInfoBuilder());
        }

        @Override
        public void write(Protocol protocol, WifiInfo struct) throws IOException {
            protocol.writeStructBegin("WifiInfo");
            // Field id 1 with type id 11, the Thrift string type, must match what read checks for.
            protocol.writeFieldBegin("ssid", 1, ((byte)11));
            protocol.writeString(struct.ssid);
            protocol.writeFieldEnd();
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        @Override
        public WifiInfo read(Protocol protocol, com.dortelor.core.model.events.WifiInfo.WifiInfoBuilder builder) throws IOException {
            protocol.readStructBegin();
            while(true) {
                FieldMetadata field = protocol.readFieldBegin();
                if(field.typeId == 0) {
                    break;
                }

                // Field 1 is the ssid string; anything else is skipped
                if(field.fieldId != 1) {
                    ProtocolUtil.skip(protocol, field.typeId);
                }
                else if(field.typeId == 11) {
                    // If field 1 appears more than once, each occurrence overwrites the previous
                    // one, so the last value wins.
                    builder.setSsid(protocol.readString());
                }
                else {
                    // A field 1 with a non-string type is discarded, so ssid stays unset unless a
                    // valid field 1 comes later.
                    ProtocolUtil.skip(protocol, field.typeId);
                }

                protocol.readFieldEnd();
            }

            protocol.readStructEnd();
            // Throws IllegalStateException when the stream contained no string-typed field 1.
            return builder.build();
        }
    }

}
