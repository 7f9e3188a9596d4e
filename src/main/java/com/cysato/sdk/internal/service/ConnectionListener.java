/*
 * Callback pair that LocationHandler registers with its car connection detector.
 */
package com.cysato.sdk.internal.service;

public interface ConnectionListener {
    public void onConnected();
    public void onDisconnected();
}
