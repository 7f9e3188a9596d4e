package com.dortelor.sdk;

/**
 * Told, on the main thread, whether the SDK's user was linked.
 */
public interface UserLinkerCallback {
    void onLinked(boolean linked);
}
