package com.bralenor.mobile.commons.presentation

/**
 * Holds the view while it is attached; [view] is null before [onAttach] and after [onDetach].
 */
@Deprecated("Use MVVM")
abstract class BasePresenter<V> {
    var view: V? = null
        private set

    open fun onAttach(view: V) {
        this.view = view
    }

    open fun onDetach() {
        view = null
    }
}
