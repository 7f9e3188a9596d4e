package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.MessageLite;
import com.dortelor.protobuf.ByteString;
import com.dortelor.protobuf.MessageLiteOrBuilder;

/**
 * Only creationTime, data and sdk report whether they are set. The uuid has no set check, and its
 * String and bytes views read the same field.
 */
public interface SyncRecordOrBuilder extends MessageLiteOrBuilder {

    /**
     * @return The uuid.
     */
    String getUuid();

    /**
     * @return The bytes for uuid.
     */
    ByteString getUuidBytes();

    /**
     * @return Whether the creationTime field is set.
     */
    boolean hasCreationTime();

    /**
     * @return The creationTime.
     */
    DateTime getCreationTime();

    /**
     * @return Whether the data field is set.
     */
    boolean hasData();

    /**
     * @return The data.
     */
    Data getData();

    /**
     * @return Whether the sdk field is set.
     */
    boolean hasSdk();

    /**
     * @return The sdk.
     */
    Sdk getSdk();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
