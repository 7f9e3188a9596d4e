/*
 * Holds the two navigation arguments of the tip input screen, an order GUID string and a boolean
 * flag, in a map keyed by argument name. It converts them to and from a Bundle or a
 * SavedStateHandle. Each static factory either stores both keys or throws
 * IllegalArgumentException, so the getters read and unbox the map directly. equals, hashCode and
 * toString all go through those getters.
 */
package com.bralenor.driver.presentation.tips;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TipInputFragmentArgs implements NavArgs {

    /**
     * Maps argument names to values. Only the two names used here are ever put, and the toBundle
     * and toSavedStateHandle methods copy only the keys that are present.
     */
    private final HashMap arguments;

    private TipInputFragmentArgs() {
        this.arguments = new HashMap();
    }

    @NonNull
    public static TipInputFragmentArgs fromBundle(@NonNull Bundle bundle) {
        TipInputFragmentArgs tipInputFragmentArgs = new TipInputFragmentArgs();
        // Makes the bundle use this class's loader for any classes it unparcels before values are
        // read.
        bundle.setClassLoader(TipInputFragmentArgs.class.getClassLoader());
        // pulseOrderGuid is checked first, so when both arguments are absent the error names
        // pulseOrderGuid.
        if (bundle.containsKey("pulseOrderGuid")) {
            String string = bundle.getString("pulseOrderGuid");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"pulseOrderGuid\" is marked as non-null but was passed a null value.");
            }
            tipInputFragmentArgs.arguments.put("pulseOrderGuid", string);
        } else {
            throw new IllegalArgumentException("Required argument \"pulseOrderGuid\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("inputCurrentTip")) {
            // getBoolean returns a primitive, which is boxed so the map holds a Boolean that
            // getInputCurrentTip can unbox.
            tipInputFragmentArgs.arguments.put("inputCurrentTip", Boolean.valueOf(bundle.getBoolean("inputCurrentTip")));
            return tipInputFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"inputCurrentTip\" is missing and does not have an android:defaultValue");
    }

    @NonNull
    public static TipInputFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        TipInputFragmentArgs tipInputFragmentArgs = new TipInputFragmentArgs();
        // The same rules as fromBundle apply, but values come from the handle without any class
        // loader step.
        if (savedStateHandle.contains("pulseOrderGuid")) {
            String pulseOrderGuid = (String) savedStateHandle.get("pulseOrderGuid");
            if (pulseOrderGuid == null) {
                throw new IllegalArgumentException("Argument \"pulseOrderGuid\" is marked as non-null but was passed a null value.");
            }
            tipInputFragmentArgs.arguments.put("pulseOrderGuid", pulseOrderGuid);
        } else {
            throw new IllegalArgumentException("Required argument \"pulseOrderGuid\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("inputCurrentTip")) {
            boolean inputCurrentTip = (Boolean) savedStateHandle.get("inputCurrentTip");
            tipInputFragmentArgs.arguments.put("inputCurrentTip", inputCurrentTip);
            return tipInputFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"inputCurrentTip\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TipInputFragmentArgs tipInputFragmentArgs = (TipInputFragmentArgs) obj;
        // Two instances are equal only when each key is present in both or in neither and the
        // stored values match: the GUID by String.equals and the flag by value.
        if (this.arguments.containsKey("pulseOrderGuid") != tipInputFragmentArgs.arguments.containsKey("pulseOrderGuid")) {
            return false;
        }
        if (getPulseOrderGuid() == null ? tipInputFragmentArgs.getPulseOrderGuid() == null : getPulseOrderGuid().equals(tipInputFragmentArgs.getPulseOrderGuid())) {
            return this.arguments.containsKey("inputCurrentTip") == tipInputFragmentArgs.arguments.containsKey("inputCurrentTip") && getInputCurrentTip() == tipInputFragmentArgs.getInputCurrentTip();
        }
        return false;
    }

    public boolean getInputCurrentTip() {
        return ((Boolean) this.arguments.get("inputCurrentTip")).booleanValue();
    }

    @NonNull
    public String getPulseOrderGuid() {
        return (String) this.arguments.get("pulseOrderGuid");
    }

    @Override
    public int hashCode() {
        // Computes 31 * (31 + GUID hash) + flag. For example, a GUID hash of 5 with the flag true
        // gives (5 + 31) * 31 + 1 = 1117; int overflow wraps silently.
        return (((getPulseOrderGuid() != null ? getPulseOrderGuid().hashCode() : 0) + 31) * 31) + (getInputCurrentTip() ? 1 : 0);
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Only keys present in the map are written, so a bundle built from a partial map lacks
        // those arguments and fromBundle would reject it.
        if (this.arguments.containsKey("pulseOrderGuid")) {
            bundle.putString("pulseOrderGuid", (String) this.arguments.get("pulseOrderGuid"));
        }
        if (this.arguments.containsKey("inputCurrentTip")) {
            bundle.putBoolean("inputCurrentTip", ((Boolean) this.arguments.get("inputCurrentTip")).booleanValue());
        }
        return bundle;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("pulseOrderGuid")) {
            savedStateHandle.set("pulseOrderGuid", (String) this.arguments.get("pulseOrderGuid"));
        }
        if (this.arguments.containsKey("inputCurrentTip")) {
            boolean inputCurrentTip = (Boolean) this.arguments.get("inputCurrentTip");
            savedStateHandle.set("inputCurrentTip", inputCurrentTip);
        }
        return savedStateHandle;
    }

    @Override
    public String toString() {
        return "TipInputFragmentArgs{pulseOrderGuid=" + getPulseOrderGuid() + ", inputCurrentTip=" + getInputCurrentTip() + "}";
    }

    private TipInputFragmentArgs(HashMap hashMap) {
        // Copies the entries into a new map, so later changes to the caller's map do not reach
        // this instance.
        HashMap copy = new HashMap();
        this.arguments = copy;
        copy.putAll(hashMap);
    }
}
