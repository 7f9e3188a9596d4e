/*
 * Holds the single optional latLng navigation argument of the map screen and converts it to and
 * from a Bundle or a SavedStateHandle. Both factories always put the latLng key, with null when
 * the source lacks it, and both writers always emit the key, so a round trip yields a present key
 * whose value may be null.
 */
package com.bralenor.driver.presentation.map;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.HashMap;

public class MapFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name; only "latLng" is used, and a key mapped to null still counts as
     * present for equals and the writers.
     */
    private final HashMap arguments = new HashMap();

    private MapFragmentArgs() {
    }

    @NonNull
    public static MapFragmentArgs fromBundle(@NonNull Bundle bundle) {
        MapFragmentArgs mapFragmentArgs = new MapFragmentArgs();
        // Setting the class loader before reading lets the bundle unmarshal a Parcelable LatLng
        // from this app's classes.
        bundle.setClassLoader(MapFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("latLng")) {
            // A runtime type guard: if LatLng were neither Parcelable nor Serializable, reading
            // fails with UnsupportedOperationException instead of storing a value.
            if (!Parcelable.class.isAssignableFrom(LatLng.class) && !Serializable.class.isAssignableFrom(LatLng.class)) {
                throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A stored value of another type throws ClassCastException on this cast.
            mapFragmentArgs.arguments.put("latLng", (LatLng) bundle.get("latLng"));
        } else {
            mapFragmentArgs.arguments.put("latLng", null);
        }
        return mapFragmentArgs;
    }

    @NonNull
    public static MapFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        MapFragmentArgs mapFragmentArgs = new MapFragmentArgs();
        if (savedStateHandle.contains("latLng")) {
            mapFragmentArgs.arguments.put("latLng", (LatLng) savedStateHandle.get("latLng"));
        } else {
            mapFragmentArgs.arguments.put("latLng", null);
        }
        return mapFragmentArgs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MapFragmentArgs mapFragmentArgs = (MapFragmentArgs) obj;
        // Two args differ if only one holds the key, even when both would report a null latLng.
        if (this.arguments.containsKey("latLng") != mapFragmentArgs.arguments.containsKey("latLng")) {
            return false;
        }
        return getLatLng() == null ? mapFragmentArgs.getLatLng() == null : getLatLng().equals(mapFragmentArgs.getLatLng());
    }

    @Nullable
    public LatLng getLatLng() {
        return (LatLng) this.arguments.get("latLng");
    }

    @Override
    public int hashCode() {
        // Matches equals: a null latLng hashes to 31, any other to 31 plus LatLng.hashCode().
        return 31 + (getLatLng() != null ? getLatLng().hashCode() : 0);
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("latLng")) {
            LatLng latLng = (LatLng) this.arguments.get("latLng");
            // A null value takes the Parcelable branch, since casting null always succeeds, so the
            // key is written even with no coordinate.
            if (Parcelable.class.isAssignableFrom(LatLng.class) || latLng == null) {
                bundle.putParcelable("latLng", (Parcelable) Parcelable.class.cast(latLng));
            } else if (Serializable.class.isAssignableFrom(LatLng.class)) {
                bundle.putSerializable("latLng", (Serializable) Serializable.class.cast(latLng));
            } else {
                throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An absent key is still written as null, so the bundle always contains latLng.
            bundle.putSerializable("latLng", null);
        }
        return bundle;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("latLng")) {
            LatLng latLng = (LatLng) this.arguments.get("latLng");
            // Same branch order as toBundle, so the SavedStateHandle gets the key in every case as
            // well.
            if (Parcelable.class.isAssignableFrom(LatLng.class) || latLng == null) {
                savedStateHandle.set("latLng", (Parcelable) Parcelable.class.cast(latLng));
            } else if (Serializable.class.isAssignableFrom(LatLng.class)) {
                savedStateHandle.set("latLng", (Serializable) Serializable.class.cast(latLng));
            } else {
                throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            savedStateHandle.set("latLng", null);
        }
        return savedStateHandle;
    }

    @Override
    public String toString() {
        // Prints LatLng's own toString, or "MapFragmentArgs{latLng=null}" when unset.
        return "MapFragmentArgs{latLng=" + getLatLng() + "}";
    }

    private MapFragmentArgs(HashMap hashMap) {
        // Copies the entries of the given map, so later changes to that map do not reach these
        // args.
        this.arguments.putAll(hashMap);
    }
}
