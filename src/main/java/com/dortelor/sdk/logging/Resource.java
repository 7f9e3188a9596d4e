package com.dortelor.sdk.logging;

/**
 * The device resources whose use the TimingLogger times.
 */
public enum Resource {
    WAKELOCK
}
