/*
 * Callback that receives the full list of transport change events once they have loaded.
 */
package app.timeline.callbacks;

import java.util.List;

public interface TransportChangesListener {
  void onTransportChangesLoaded(List<TransportChangeEvent> transportChanges);
}
