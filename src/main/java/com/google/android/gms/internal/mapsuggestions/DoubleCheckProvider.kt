package com.google.android.gms.internal.mapsuggestions

import io.grpc.ManagedChannelBuilder
import javax.inject.Provider

class DoubleCheckProvider private constructor(@Volatile private var delegate: Provider<Any?>?) :
  Provider<Any?> {

  companion object {
    /**
     * A private sentinel, so a null result still counts as created.
     */
    private val UNINITIALIZED: Any = Any()

    @JvmStatic
    fun provider(delegate: Provider<Any?>): Provider<Any?> {
      return DoubleCheckProvider(delegate)
    }
  }

  @Volatile
  private var instance: Any? = UNINITIALIZED

  override fun get(): Any? {
    var result: Any? = this.instance
    // Fast path: a volatile read with no lock once the instance exists.
    if (result === UNINITIALIZED) {
      synchronized(this) {
        result = instance
        // Rechecked under the lock so only one thread builds the stub.
        if (result === UNINITIALIZED) {
          // Builds a future stub on a retry-enabled channel to port 443, or, when the system
          // property "mapsuggestions.target" names a host:port, to that one in plain text.
          val target: String? = System.getProperty("mapsuggestions.target")
          result = (if (target == null) ManagedChannelBuilder.forAddress("mapsuggestions.googleapis.com", 443)
            else ManagedChannelBuilder.forTarget(target).usePlaintext()).run {
            enableRetry()
            build()
          }.run {
            VehicleLocationValue.newFutureStub(this)
          }
          val oldResult: Any? =
            instance

          // Rejects a different value stored by a nested get() during creation.
          if (oldResult !== UNINITIALIZED && oldResult !== result) {
            error(
                "Scoped provider was invoked recursively returning different results: $oldResult & $result. This is likely due to a circular dependency."
            )
          }

          instance = result
          delegate = null // Let go of the reference to avoid memory leaks
        }
      }
    }
    return result
  }
}
