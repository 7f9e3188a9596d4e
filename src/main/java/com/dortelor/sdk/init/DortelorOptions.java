/*
 * Carries the app's initialization settings and is built through Builder. The Builder's
 * constructor takes the Context, and the notice for a wrong initialization stays on unless the
 * Builder disables it.
 */
package com.dortelor.sdk.init;

import android.content.Context;

/**
 * How the app initializes the SDK.
 */
public class DortelorOptions {

    private final Context context;
    private final boolean incorrectInitializationNotificationEnabled;

    private DortelorOptions(Builder builder) {
        this.context = builder.context;
        this.incorrectInitializationNotificationEnabled = builder.incorrectInitializationNotificationEnabled;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Whether an initialization made other than from Application.onCreate (off the main thread)
     * is reported in the log.
     */
    public boolean isIncorrectInitializationNotificationEnabled() {
        return incorrectInitializationNotificationEnabled;
    }

    public static class Builder {
        private final Context context;
        /**
         * Starts true, so the notice is on by default.
         */
        private boolean incorrectInitializationNotificationEnabled = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A one-way switch: no Builder method sets the flag back to true.
         */
        public Builder disableIncorrectInitializationNotification() {
            incorrectInitializationNotificationEnabled = false;
            return this;
        }

        /**
         * Copies the Builder's current values, so Builder calls made after build do not change
         * options already built.
         */
        public DortelorOptions build() {
            return new DortelorOptions(this);
        }
    }
}
