package callbacks;

/**
 * Held by SdkMain; no method of it is called.
 */
public interface DataCallback {
}
