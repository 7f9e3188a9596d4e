/*
 * Parameterless callback fired after the timeline has been updated.
 */
package app.timeline.callbacks;

public interface TimelineUpdateListener {
  void onTimelineUpdated();
}
