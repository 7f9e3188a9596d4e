/*
 * Holds one transport change event: its type, id and time, venue id, significance and type, tags,
 * optional location, waypoints, distance, tag map, occupant role and provisional flag. The
 * constructor stores each argument as given, and the getters return those same references. The
 * waypoints list and tag map are therefore shared with whoever built the event.
 */
package app.timeline.callbacks;

import android.location.Location;

import androidx.annotation.Nullable;

import com.dortelor.sdk.eventtimeline.timelines.tempinterface.TransportChangeType;
import com.dortelor.sdk.eventtimeline.timelines.tempinterface.VenueSignificance;
import com.dortelor.sdk.eventtimeline.timelines.tempinterface.VenueType;
import com.dortelor.sdk.ondevice.api.Waypoint;
import com.dortelor.sdk.ondevice.api.event.OccupantRole;

import java.util.List;
import java.util.Map;

public class TransportChangeEvent {
  private final TransportChangeType mTransportChangeType;

  private final String mEventId;

  private final long mEventTime;

  private final long mVenueId;

  private final String mTags;

  @Nullable
  private final VenueSignificance mVenueSignificance;

  @Nullable
  private final VenueType mVenueType;

  @Nullable
  private final Location mLocation;

  private final List<Waypoint> mWaypoints;

  /**
   * A boxed Integer, so callers must check for null before unboxing or they get a
   * NullPointerException.
   */
  @Nullable
  private final Integer mDistanceInMeters;

  @Nullable
  private final Map<String, String> mTransportTags;

  private final boolean mIsProvisional;

  private final OccupantRole mOccupantRole;

  /**
   * occupantRole comes before isProvisional in the argument list. No argument is null-checked, so
   * a null is stored as it is, even for parameters without a Nullable mark.
   */
  public TransportChangeEvent(TransportChangeType transportChangeType, String eventId, long eventTime, long venueId, String tags, @Nullable VenueSignificance venueSignificance, VenueType venueType, @Nullable Location location, List<Waypoint> waypoints, @Nullable Integer distanceInMeters, @Nullable Map<String, String> transportTags, OccupantRole occupantRole, boolean isProvisional) {
    mTransportChangeType = transportChangeType;
    mEventId = eventId;
    mEventTime = eventTime;
    mVenueId = venueId;
    mTags = tags;
    mVenueSignificance = venueSignificance;
    mVenueType = venueType;
    mLocation = location;
    mWaypoints = waypoints;
    mDistanceInMeters = distanceInMeters;
    mTransportTags = transportTags;
    mIsProvisional = isProvisional;
    mOccupantRole = occupantRole;
  }

  /**
   * Null when no distance was supplied; no default value is substituted.
   */
  @Nullable
  public Integer getDistanceInMeters() {
    return this.mDistanceInMeters;
  }

  public String getEventId() {
    return this.mEventId;
  }

  public long getEventTime() {
    return this.mEventTime;
  }

  @Nullable
  public Location getLocation() {
    return this.mLocation;
  }

  public OccupantRole getOccupantRole() {
    return this.mOccupantRole;
  }

  public String getTags() {
    return this.mTags;
  }

  public TransportChangeType getTransportChangeType() {
    return this.mTransportChangeType;
  }

  @Nullable
  public Map<String, String> getTransportTags() {
    // May return null, not an empty map.
    return this.mTransportTags;
  }

  public long getVenueId() {
    return this.mVenueId;
  }

  @Nullable
  public VenueSignificance getVenueSignificance() {
    return this.mVenueSignificance;
  }

  @Nullable
  public VenueType getVenueType() {
    return this.mVenueType;
  }

  /**
   * The same list reference passed to the constructor, so changes made through it are seen by
   * every holder of this event.
   */
  public List<Waypoint> getWaypoints() {
    return this.mWaypoints;
  }

  /**
   * The flag is taken as given at construction and can't change afterwards.
   */
  public boolean isProvisional() {
    return this.mIsProvisional;
  }
}
