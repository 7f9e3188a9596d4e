/*
 * Callback invoked with each new transport classification.
 */
package app.transport.callbacks;

import com.dortelor.sdk.eventtimeline.transportclassification.api.TransportClassification;

public interface TransportClassificationListener {
  void onNewClassificationEvent(TransportClassification classification);
}
