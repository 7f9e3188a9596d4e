/*
 * Address message holding an ordered list of lines; zzc() returns a zzjf builder whose zza appends
 * to it.
 */
package com.google.android.gms.internal.mapsuggestions;

/** A postal address as unstructured lines. */
public final class zzjg extends zzfd implements zzgk {
  private final java.util.List<String> zzb = new java.util.ArrayList<>();
  static final zzjg zzz;

  private zzjg() {
  }

  public static zzjf zzc() {
    return (zzjf) zzz.zzr();
  }

  @Override
  protected final Object zzb(int method, Object arg0, Object arg1) {
    switch (method - 1) {
      case 3:
        return new zzjg();
      case 0:
        return ((byte) 1);
      case 4:
        return new zzjf(null);
      case 5:
        return zzz;
      default:
        return null;
    }
  }

  final void zzd(String line) {
    line.getClass();
    // Appends, so duplicates and order are kept; null throws first.
    zzb.add(line);
  }

  public java.util.List<String> getAddressLines() {
    // A read-only view: later appends through the builder show up in it.
    return java.util.Collections.unmodifiableList(zzb);
  }
  static {
    zzz = new zzjg();
    zzfd.zzv(zzjg.class, zzz);
  }
}
