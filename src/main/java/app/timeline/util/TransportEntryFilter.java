package app.timeline.util;

import com.dortelor.sdk.eventtimeline.timelines.stores.entries.LocationEntry;

import java.util.List;

public interface TransportEntryFilter {
  /**
   * Keeps the waypoints that belong to the time range.
   */
  List<LocationEntry> filterEntries(long rangeInMillis, long rangeOutMillis, List<LocationEntry> entries);
}
