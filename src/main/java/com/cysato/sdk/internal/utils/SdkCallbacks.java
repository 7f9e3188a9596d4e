/*
 * Static, process-wide callback slots for start, stop and status notifications; all start null, so
 * any reader must null-check before invoking them.
 */
package com.cysato.sdk.internal.utils;

import com.cysato.sdk.open.interfaces.SDKStatusListener;

public class SdkCallbacks {
    public static callbacks.CompletionListener onCompletionStart;
    public static callbacks.CompletionListener onCompletionStop;
    public static SDKStatusListener sdkStatusListener = null;
    @Deprecated
    static callbacks.CompletionListener onStop;
    @Deprecated
    static callbacks.CompletionListener onCompletionLogout;
    @Deprecated
    static callbacks.LoginCallback onCompletionLogin;
}
