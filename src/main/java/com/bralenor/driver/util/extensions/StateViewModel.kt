/*
 * Holds one state value in a flow that callers can only read. Subclasses replace that value by
 * applying a reducer to the current state.
 */
package com.bralenor.driver.util.extensions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class StateViewModel<S, A>(initialState: S) : ActionViewModel<A>() {

    protected val _state: MutableStateFlow<S> = MutableStateFlow(initialState)
    val state: StateFlow<S> = _state.asStateFlow()

    protected val stateValue: S
        get() = _state.value

    protected fun setState(reducer: S.() -> S) {
        // Assigning a value equal to the current state emits nothing to collectors.
        val newState = state.value.reducer()
        _state.value = newState
    }
}
