/*
 * Holds the web screen's arguments (a URL, a toolbar title and optional HTML) in a private map and
 * converts them to and from a Bundle or SavedStateHandle. Both factories treat url and
 * toolbar_title as required keys, throwing IllegalArgumentException when either is absent, and
 * always store an html entry, which is null when the source lacks it. The to* methods write url
 * and toolbar_title only when present and always write html, so a round trip keeps the same three
 * keys.
 */
package com.bralenor.driver.presentation.more;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class WebFragmentArgs implements NavArgs {
    /**
     * Keys are "url", "toolbar_title" and "html", and any of them may map to null, so presence and
     * value are tracked separately.
     */
    private final HashMap arguments;

    private WebFragmentArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Copies the entries into a fresh map so later changes to the caller's map do not reach this
     * instance.
     */
    private WebFragmentArgs(HashMap hashMap) {
        HashMap hashMap2 = new HashMap();
        this.arguments = hashMap2;
        hashMap2.putAll(hashMap);
    }

    @NonNull
    public static WebFragmentArgs fromBundle(@NonNull Bundle bundle) {
        String string;
        String string2;
        String str;
        WebFragmentArgs webFragmentArgs = new WebFragmentArgs();
        bundle.setClassLoader(WebFragmentArgs.class.getClassLoader());
        // Only key presence is checked, so a "url" key holding null passes and null is stored.
        if (!bundle.containsKey("url")) {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        String string3 = bundle.getString("url");
        webFragmentArgs.arguments.put("url", string3);
        if (!bundle.containsKey("toolbar_title")) {
            throw new IllegalArgumentException("Required argument \"toolbar_title\" is missing and does not have an android:defaultValue");
        }
        String string4 = bundle.getString("toolbar_title");
        webFragmentArgs.arguments.put("toolbar_title", string4);
        // When html is absent the map still gets an "html" entry set to null, so getHtml returns
        // null and toBundle writes the key.
        if (bundle.containsKey("html")) {
            string = bundle.getString("html");
            str = "html";
            string2 = string;
        } else {
            str = "html";
            string2 = null;
        }
        webFragmentArgs.arguments.put(str, string2);
        return webFragmentArgs;
    }

    @NonNull
    public static WebFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        String str;
        String str2;
        String str3;
        WebFragmentArgs webFragmentArgs = new WebFragmentArgs();
        if (!savedStateHandle.contains("url")) {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        // The cast throws ClassCastException if the handle holds a non-String under this key.
        String str4 = (String) savedStateHandle.get("url");
        webFragmentArgs.arguments.put("url", str4);
        if (!savedStateHandle.contains("toolbar_title")) {
            throw new IllegalArgumentException("Required argument \"toolbar_title\" is missing and does not have an android:defaultValue");
        }
        String str5 = (String) savedStateHandle.get("toolbar_title");
        webFragmentArgs.arguments.put("toolbar_title", str5);
        // Handled the same way as in fromBundle, so an absent html becomes a null entry rather
        // than a missing key.
        if (savedStateHandle.contains("html")) {
            str = (String) savedStateHandle.get("html");
            str3 = "html";
            str2 = str;
        } else {
            str3 = "html";
            str2 = null;
        }
        webFragmentArgs.arguments.put(str3, str2);
        return webFragmentArgs;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so only another WebFragmentArgs can be equal.
        if (obj == null || getClass() != obj.getClass()) {
            return z;
        }
        WebFragmentArgs webFragmentArgs = (WebFragmentArgs) obj;
        // For each argument, key presence is compared before the value, so a missing key and a key
        // mapped to null both give a null getter yet make two instances unequal.
        if (this.arguments.containsKey("url") != webFragmentArgs.arguments.containsKey("url")) {
            return z;
        }
        if (getUrl() != null ? !getUrl().equals(webFragmentArgs.getUrl()) : webFragmentArgs.getUrl() != null) {
            return z;
        }
        if (this.arguments.containsKey("toolbar_title") != webFragmentArgs.arguments.containsKey("toolbar_title")) {
            return z;
        }
        if (getToolbarTitle() != null ? !getToolbarTitle().equals(webFragmentArgs.getToolbarTitle()) : webFragmentArgs.getToolbarTitle() != null) {
            return z;
        }
        if (this.arguments.containsKey("html") != webFragmentArgs.arguments.containsKey("html")) {
            return z;
        }
        return getHtml() != null ? getHtml().equals(webFragmentArgs.getHtml()) : webFragmentArgs.getHtml() == null;
    }

    @Nullable
    public String getHtml() {
        return (String) this.arguments.get("html");
    }

    @Nullable
    public String getToolbarTitle() {
        return (String) this.arguments.get("toolbar_title");
    }

    @Nullable
    public String getUrl() {
        return (String) this.arguments.get("url");
    }

    @Override
    public int hashCode() {
        // Starts from 31 plus the url hash and multiplies by 31 before adding each next hash, with
        // nulls counting as 0; all-null args give ((0+31)*31+0)*31+0 = 29791. Key presence is left
        // out, which equal objects still satisfy.
        return (((((getUrl() != null ? getUrl().hashCode() : 0) + 31) * 31) + (getToolbarTitle() != null ? getToolbarTitle().hashCode() : 0)) * 31) + (getHtml() != null ? getHtml().hashCode() : 0);
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("url")) {
            bundle.putString("url", (String) this.arguments.get("url"));
        }
        if (this.arguments.containsKey("toolbar_title")) {
            bundle.putString("toolbar_title", (String) this.arguments.get("toolbar_title"));
        }
        // html is always written, as null when absent, while a missing url or toolbar_title is
        // skipped, and a bundle lacking either would then fail fromBundle.
        if (this.arguments.containsKey("html")) {
            bundle.putString("html", (String) this.arguments.get("html"));
        } else {
            bundle.putString("html", null);
        }
        return bundle;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        String str;
        String str2;
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("url")) {
            savedStateHandle.set("url", (String) this.arguments.get("url"));
        }
        if (this.arguments.containsKey("toolbar_title")) {
            savedStateHandle.set("toolbar_title", (String) this.arguments.get("toolbar_title"));
        }
        // Mirrors toBundle by always setting html, as null when the map has no entry.
        if (this.arguments.containsKey("html")) {
            str = (String) this.arguments.get("html");
            str2 = "html";
        } else {
            str2 = "html";
            str = null;
        }
        savedStateHandle.set(str2, str);
        return savedStateHandle;
    }

    @Override
    public String toString() {
        // Prints the getter values, so an absent key and a null value both show as "null".
        return "WebFragmentArgs{url=" + getUrl() + ", toolbarTitle=" + getToolbarTitle() + ", html=" + getHtml() + "}";
    }
}
