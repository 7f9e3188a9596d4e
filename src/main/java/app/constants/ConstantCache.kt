/*
 * Keeps a concurrent map keyed by zero-argument functions, plus a helper that always throws
 * IllegalStateException with the given message.
 */
package app.constants

import app.functions.ZeroArgFunction
import java.util.concurrent.ConcurrentHashMap

object ConstantCache {
    private val constantMap = ConcurrentHashMap<ZeroArgFunction<*>, Any>()

    @JvmStatic
   fun shouldNotBeCalled(message: String = "should not be called"): Nothing {
       throw IllegalStateException(message)
   }
}
