package com.dortelor.sdk.killswitch;

import androidx.annotation.Nullable;

import com.dortelor.com.microsoft.thrifty.Struct;

import java.util.Map;

/**
 * An SDK component that subscribes to the events it works on and stops its work, dropping what it
 * keeps, once the server's kill switch is activated.
 */
public interface KillswitchListener {

    /**
     * The events the component needs, each with a value the component gives it; may be null.
     */
    @Nullable
    Map<Class<? extends Struct>, Long> getRequiredEvents();

    void onKillswitchActivated();

    void subscribe();
}
