package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.MessageLite;
import com.dortelor.protobuf.ByteString;
import com.dortelor.protobuf.MessageLiteOrBuilder;

/**
 * Flavor, version and name each come as a String and as the bytes of the same field. Neither form
 * reports whether the field was set.
 */
public interface SdkOrBuilder extends MessageLiteOrBuilder {

    /**
     * @return The flavor.
     */
    String getFlavor();

    /**
     * @return The bytes for flavor.
     */
    ByteString getFlavorBytes();

    /**
     * @return The version.
     */
    String getVersion();

    /**
     * @return The bytes for version.
     */
    ByteString getVersionBytes();

    /**
     * @return The name.
     */
    String getName();

    /**
     * @return The bytes for name.
     */
    ByteString getNameBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
