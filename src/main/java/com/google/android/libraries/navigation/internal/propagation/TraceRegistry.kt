/*
 * Holds a shared TraceSet in registry, and a private set whose members are held only weakly by its
 * WeakHashMap.
 */
package com.google.android.libraries.navigation.internal.propagation

import java.util.Collections
import java.util.WeakHashMap

object TraceRegistry {
  @JvmField
  val registry = TraceSet()

  private val weakSet: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
}
