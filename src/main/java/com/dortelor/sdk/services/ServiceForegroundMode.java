package com.dortelor.sdk.services;

/**
 * When a service doing SDK work runs in the foreground: O_ONLY on Android O and later, where
 * background services are limited.
 */
public enum ServiceForegroundMode {
    O_ONLY
}
