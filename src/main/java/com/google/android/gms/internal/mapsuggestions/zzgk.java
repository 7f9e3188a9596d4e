package com.google.android.gms.internal.mapsuggestions;

/** Marks the lite messages of this package and their builders. */
public interface zzgk {
}
