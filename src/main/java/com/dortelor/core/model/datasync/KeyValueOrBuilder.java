/*
 * Read accessors for a key-value protobuf message, giving both name and value as a String and as a
 * ByteString, plus the default instance and the initialization check.
 */
package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.MessageLite;
import com.dortelor.protobuf.ByteString;
import com.dortelor.protobuf.MessageLiteOrBuilder;

public interface KeyValueOrBuilder extends MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  String getName();

  ByteString getNameBytes();

  String getValue();

  ByteString getValueBytes();

  @Override
  boolean isInitialized();
}
