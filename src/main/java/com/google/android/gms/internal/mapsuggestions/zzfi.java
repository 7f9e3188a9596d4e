package com.google.android.gms.internal.mapsuggestions;

/** Tells whether a number is a known value of an enum field. */
public interface zzfi {
  boolean zza(int number);
}
