/*
 * Holds HomeFragment's navigation argument, a single boolean shouldExpand, in a map keyed by
 * argument name. Instances come only from a Bundle or a SavedStateHandle through the static
 * factories. toBundle and toSavedStateHandle write the value back under the same key, and equality
 * and hashing use that value. A missing key becomes false both on the way in and on the way out.
 */
package com.bralenor.driver.presentation.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HomeFragmentArgs implements NavArgs {
    /**
     * Both factories always put shouldExpand, so every instance they return contains the key.
     */
    private final HashMap arguments;

    private HomeFragmentArgs() {
        this.arguments = new HashMap();
    }

    private HomeFragmentArgs(HashMap argumentsMap) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.putAll(argumentsMap);
    }

    @NonNull
    public static HomeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        HomeFragmentArgs __result = new HomeFragmentArgs();
        bundle.setClassLoader(HomeFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("shouldExpand")) {
            // Read only when present; otherwise false is stored, so an empty Bundle gives
            // getShouldExpand() == false.
            boolean shouldExpand = bundle.getBoolean("shouldExpand");
            __result.arguments.put("shouldExpand", Boolean.valueOf(shouldExpand));
        } else {
            __result.arguments.put("shouldExpand", false);
        }
        return __result;
    }

    @NonNull
    public static HomeFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        HomeFragmentArgs __result = new HomeFragmentArgs();
        if (savedStateHandle.contains("shouldExpand")) {
            // Casts and unboxes the stored object, so a null or non-Boolean value under
            // shouldExpand throws here.
            boolean shouldExpand = ((Boolean) savedStateHandle.get("shouldExpand")).booleanValue();
            __result.arguments.put("shouldExpand", Boolean.valueOf(shouldExpand));
        } else {
            __result.arguments.put("shouldExpand", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getShouldExpand() {
        // Unboxes the map entry. Factory-built instances always have the entry, so this returns
        // the stored flag.
        return (boolean) arguments.get("shouldExpand");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        HomeFragmentArgs that = (HomeFragmentArgs) object;
        // Compares presence of the key first and then the flag itself, so two instances with
        // shouldExpand true are equal whichever source built them.
        if (arguments.containsKey("shouldExpand") != that.arguments.containsKey("shouldExpand")) {
            return false;
        }

        return getShouldExpand() == that.getShouldExpand();
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starting from 1, the result is 31 or 32: for example, shouldExpand true gives 31*1+1 =
        // 32.
        result = 31 * result + (getShouldExpand() ? 1 : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("shouldExpand")) {
            boolean shouldExpand = (Boolean) arguments.get("shouldExpand");
            __result.putBoolean("shouldExpand", shouldExpand);
        } else {
            __result.putBoolean("shouldExpand", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("shouldExpand")) {
            boolean shouldExpand = (Boolean) arguments.get("shouldExpand");
            __result.set("shouldExpand", shouldExpand);
        } else {
            __result.set("shouldExpand", false);
        }
        return __result;
    }

    @Override
    public String toString() {
        return "HomeFragmentArgs{"
                + "shouldExpand=" + getShouldExpand()
                + "}";
    }
}
