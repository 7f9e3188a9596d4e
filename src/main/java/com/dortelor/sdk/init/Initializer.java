package com.dortelor.sdk.init;

/**
 * A thread-safe class that can be used to set the Dortelor SDK init state and wait for init in a thread-safe way.
 */
public class Initializer extends InitStateBase {
    /**
     * Set the init state to the provided new state.
     * @param newState The new init state.
     * @return true if state was set or false if we were interrupted while acquiring the lock.
     */
    public boolean setState(int newState) {
        // State is only written while the init lock is held; if interrupted, the previous state
        // stays unchanged.
        if (!tryBeginInit()) {
            return false;
        }
        state = newState;
        finishInit();
        return true;
    }
}
