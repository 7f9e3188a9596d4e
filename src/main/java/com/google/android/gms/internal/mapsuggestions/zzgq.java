package com.google.android.gms.internal.mapsuggestions;

/** The parser a message hands out for its type. */
public interface zzgq {
}
