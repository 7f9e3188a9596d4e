/*
 * Holds the single required navigation argument of the tutorial item screen, a TutorialItem under
 * the key tutorial_item, and moves it between a map, a Bundle and a SavedStateHandle. Both
 * factories throw IllegalArgumentException when the key is missing or its value is null, so an
 * instance they build always has a non-null item. When writing out, it chooses Parcelable or
 * Serializable storage by inspecting the TutorialItem class at run time.
 */
package com.bralenor.driver.presentation.tutorial;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.bralenor.driver.config.models.tutorial.TutorialItem;

import java.io.Serializable;
import java.util.HashMap;

public class TutorialItemFragmentArgs implements NavArgs {

    /**
     * Initialised at declaration, so both constructors start from an empty map.
     */
    private final HashMap arguments = new HashMap();

    private TutorialItemFragmentArgs() {
    }

    @NonNull
    public static TutorialItemFragmentArgs fromBundle(@NonNull Bundle bundle) {
        TutorialItemFragmentArgs tutorialItemFragmentArgs = new TutorialItemFragmentArgs();
        // Sets the loader the bundle uses to recreate the TutorialItem from its stored form.
        bundle.setClassLoader(TutorialItemFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("tutorial_item")) {
            // This check runs before reading, so a TutorialItem class that is neither Parcelable
            // nor Serializable fails with UnsupportedOperationException even when the key is
            // present.
            if (!Parcelable.class.isAssignableFrom(TutorialItem.class) && !Serializable.class.isAssignableFrom(TutorialItem.class)) {
                throw new UnsupportedOperationException(TutorialItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // The untyped get followed by a cast works for either storage form that toBundle
            // writes.
            TutorialItem tutorialItem = (TutorialItem) bundle.get("tutorial_item");
            if (tutorialItem != null) {
                tutorialItemFragmentArgs.arguments.put("tutorial_item", tutorialItem);
                return tutorialItemFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"tutorial_item\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"tutorial_item\" is missing and does not have an android:defaultValue");
    }

    @NonNull
    public static TutorialItemFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        TutorialItemFragmentArgs tutorialItemFragmentArgs = new TutorialItemFragmentArgs();
        // Unlike fromBundle, this makes no Parcelable or Serializable check and casts the stored
        // object directly.
        if (savedStateHandle.contains("tutorial_item")) {
            TutorialItem tutorialItem = (TutorialItem) savedStateHandle.get("tutorial_item");
            if (tutorialItem != null) {
                tutorialItemFragmentArgs.arguments.put("tutorial_item", tutorialItem);
            } else {
                throw new IllegalArgumentException("Argument \"tutorial_item\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"tutorial_item\" is missing and does not have an android:defaultValue");
        }
        return tutorialItemFragmentArgs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TutorialItemFragmentArgs tutorialItemFragmentArgs = (TutorialItemFragmentArgs) obj;
        if (this.arguments.containsKey("tutorial_item") != tutorialItemFragmentArgs.arguments.containsKey("tutorial_item")) {
            return false;
        }
        // After checking that the key is present in both or in neither, items are compared with
        // TutorialItem.equals.
        if (getTutorialItem() == null ? tutorialItemFragmentArgs.getTutorialItem() == null : getTutorialItem().equals(tutorialItemFragmentArgs.getTutorialItem())) {
            return true;
        }
        return false;
    }

    @NonNull
    public TutorialItem getTutorialItem() {
        return (TutorialItem) this.arguments.get("tutorial_item");
    }

    @Override
    public int hashCode() {
        // For example, an item hash of 7 gives 38, and a null item gives 31.
        return 31 + (getTutorialItem() != null ? getTutorialItem().hashCode() : 0);
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("tutorial_item")) {
            TutorialItem tutorialItem = (TutorialItem) this.arguments.get("tutorial_item");
            // Parcelable is preferred when the class implements it. A null item also takes this
            // branch, because casting null succeeds and stores null.
            if (Parcelable.class.isAssignableFrom(TutorialItem.class) || tutorialItem == null) {
                bundle.putParcelable("tutorial_item", (Parcelable) Parcelable.class.cast(tutorialItem));
            } else if (Serializable.class.isAssignableFrom(TutorialItem.class)) {
                bundle.putSerializable("tutorial_item", (Serializable) Serializable.class.cast(tutorialItem));
            } else {
                throw new UnsupportedOperationException(TutorialItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("tutorial_item")) {
            TutorialItem tutorialItem = (TutorialItem) this.arguments.get("tutorial_item");
            // Makes the same storage choice as toBundle, applied to a fresh handle.
            if (Parcelable.class.isAssignableFrom(TutorialItem.class) || tutorialItem == null) {
                savedStateHandle.set("tutorial_item", (Parcelable) Parcelable.class.cast(tutorialItem));
            } else if (Serializable.class.isAssignableFrom(TutorialItem.class)) {
                savedStateHandle.set("tutorial_item", (Serializable) Serializable.class.cast(tutorialItem));
            } else {
                throw new UnsupportedOperationException(TutorialItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return savedStateHandle;
    }

    @Override
    public String toString() {
        return "TutorialItemFragmentArgs{tutorialItem=" + getTutorialItem() + "}";
    }

    private TutorialItemFragmentArgs(HashMap hashMap) {
        // Copies the caller's entries into the map created at declaration, so later changes to the
        // caller's map do not affect this instance.
        this.arguments.putAll(hashMap);
    }
}
