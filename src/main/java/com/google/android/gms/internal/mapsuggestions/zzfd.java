package com.google.android.gms.internal.mapsuggestions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the lite messages in this package. Each message answers {@link #zzb} by method number:
 * 1 is-initialized, 3 message info, 4 new instance, 5 new builder, 6 default instance, 7 parser.
 */
public abstract class zzfd implements zzgk {
  private static final Map<Class<?>, zzfd> zza = new ConcurrentHashMap<>();

  protected abstract Object zzb(int method, Object arg0, Object arg1);

  /** Registers the default instance of a message class. */
  protected static void zzv(Class<?> type, zzfd defaultInstance) {
    zza.put(type, defaultInstance);
  }

  /** The message info: the schema string and its field objects. */
  protected static Object zzw(zzfd defaultInstance, String info, Object[] objects) {
    return new Object[] {info, objects};
  }

  /** A new builder for this message type. */
  protected final zzey zzr() {
    return (zzey) zzb(5, null, null);
  }
}
