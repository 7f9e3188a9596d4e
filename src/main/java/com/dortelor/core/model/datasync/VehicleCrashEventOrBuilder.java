/*
 * Read accessors for a vehicle-crash protobuf message: timestamp, waypoint and severity have
 * presence checks, severity is also exposed as an int, and the ML models form a repeated field
 * read by count, index or list.
 */
package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.MessageLite;
import com.dortelor.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface VehicleCrashEventOrBuilder extends MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  boolean hasTimestamp();

  DateTime getTimestamp();

  boolean hasWaypoint();

  Waypoint getWaypoint();

  boolean hasSeverity();

  VehicleCrashEventSeverity getSeverity();

  int getSeverityValue();

  int getConfidencePercentage();

  float getMaxMagnitudeMps2();

  float getDeltaVMps();

  float getSpeedAtImpactMps();

  List<MLModel> getMlModelsList();

  MLModel getMlModels(int i);

  int getMlModelsCount();

  @Override
  boolean isInitialized();
}
