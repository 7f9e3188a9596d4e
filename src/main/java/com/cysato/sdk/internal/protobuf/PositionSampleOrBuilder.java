/*
 * Read-only accessors that PositionSample and its Builder both implement, so callers read a sample
 * the same way whether it is built or still being filled; scalars left unset read as zero and
 * lists as empty.
 */
package com.cysato.sdk.internal.protobuf;

public interface PositionSampleOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  long getMessageTime();

  double getLat();

  double getLong();

  float getSpeed();

  float getHeading();

  int getFlags();

  /**
   * The Builder returns an unmodifiable view of the message's list.
   */
  java.util.List<java.lang.Integer> getAccelsList();
  int getAccelsCount();
  int getAccels(int index);

  float getHaccuracy();

  int getGeofenceIndex();

  java.util.List<java.lang.Integer> getGyrosList();
  int getGyrosCount();
  int getGyros(int index);

  int getMagnetometer();

  java.util.List<java.lang.Integer> getAveragedAccelsList();
  int getAveragedAccelsCount();
  int getAveragedAccels(int index);

  java.util.List<java.lang.Integer> getAveragedGyrosList();
  int getAveragedGyrosCount();
  int getAveragedGyros(int index);

  int getAverageWindow();
}
