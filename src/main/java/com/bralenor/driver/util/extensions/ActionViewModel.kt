package com.bralenor.driver.util.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * A view model that hands one-shot actions to its screen: each emitted action is delivered once,
 * kept until the screen collects [actions].
 */
abstract class ActionViewModel<A> : ViewModel() {
    private val actionChannel = Channel<A>(Channel.BUFFERED)
    val actions: Flow<A> = actionChannel.receiveAsFlow()

    protected fun emitAction(action: A) {
        actionChannel.trySend(action)
    }
}

/** Collects the flow while [owner] is at least started. */
fun <T> Flow<T>.observeFlow(owner: LifecycleOwner, onEach: (T) -> Unit) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect { onEach(it) }
        }
    }
}
