package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.B0_2;
import com.dortelor.protobuf.ByteString;
import com.dortelor.protobuf.D0_2;

/**
 * Name and value pair; each string also has a byte form.
 */
public interface KeyValueOrBuilder extends D0_2 {

  @Override
  B0_2 getDefaultInstanceForType();

  String getName();

  ByteString getNameBytes();

  String getValue();

  ByteString getValueBytes();

  @Override
  boolean isInitialized();
}
