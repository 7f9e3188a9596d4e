package com.dortelor.sdk.processguard;

/**
 * How the SDK's process is kept while a component works; a component names its type in its
 * InjectUsing.
 */
public class Guard {

    public enum Type {
        NONE,
        REFERENCE_COUNTED
    }
}
