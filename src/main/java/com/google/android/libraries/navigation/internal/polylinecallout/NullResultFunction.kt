package com.google.android.libraries.navigation.internal.polylinecallout

/** A function constant that always returns null. */
internal object NullResultFunction : (DeviceConfig) -> Any? {
    /**
     * Ignores its input; every call, for any config, returns null.
     */
    override fun invoke(input: DeviceConfig): Any? = null
}
