package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.MessageLite;
import com.dortelor.protobuf.ByteString;
import com.dortelor.protobuf.MessageLiteOrBuilder;

/**
 * Each identifier and the sdkVersion come both as a String and as bytes of the same field. The os
 * also comes as a raw wire number that keeps unknown values.
 */
public interface ClientInfoOrBuilder extends MessageLiteOrBuilder {

    /**
     * @return The appId.
     */
    String getAppId();

    /**
     * @return The bytes for appId.
     */
    ByteString getAppIdBytes();

    /**
     * @return The installId.
     */
    String getInstallId();

    /**
     * @return The bytes for installId.
     */
    ByteString getInstallIdBytes();

    /**
     * @return The personId.
     */
    String getPersonId();

    /**
     * @return The bytes for personId.
     */
    ByteString getPersonIdBytes();

    /**
     * @return The enum numeric value on the wire for os.
     */
    int getOsValue();

    /**
     * @return The os.
     */
    OS getOs();

    /**
     * @return The sdkVersion.
     */
    String getSdkVersion();

    /**
     * @return The bytes for sdkVersion.
     */
    ByteString getSdkVersionBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
