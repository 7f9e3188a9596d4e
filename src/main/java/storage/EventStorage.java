package storage;

/**
 * The events the SDK keeps for its detectors.
 */
public class EventStorage {
}
