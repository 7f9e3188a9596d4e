package app.timeline.util;

import com.dortelor.sdk.eventtimeline.timelines.stores.entries.t;

import java.util.List;

public interface TransportEntryFilter {
  /**
   * Accepts a list of any t subtype and returns one typed as t.
   */
  List<t> filterEntries(long rangeInMillis, long rangeOutMillis, List<? extends t> entries);
}
