/*
 * Adapts a plain Kotlin function into an Observer so it can be registered and later matched for
 * removal by that function.
 */
package com.bralenor.driver.presentation.map

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each value to the wrapped function; equality follows that function
class FunctionDelegateObserver(private val function: (Any?) -> Any?) : Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Requiring both interfaces lets any FunctionAdapter observer compare against this one by
        // its wrapped function.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashing the function keeps hashCode consistent with equals in hash-based collections.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
