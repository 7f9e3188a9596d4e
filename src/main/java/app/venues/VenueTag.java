package app.venues;

/**
 * One tag of a venue; Venue holds a list of them.
 */
public class VenueTag {
}
