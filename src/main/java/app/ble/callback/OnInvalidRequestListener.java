package app.ble.callback;

/**
 * Callback notified on invalid request.
 */
@FunctionalInterface
public interface OnInvalidRequestListener {

    /**
     * Called when cannot proceed request.
     */
    void onInvalidRequest();
}
