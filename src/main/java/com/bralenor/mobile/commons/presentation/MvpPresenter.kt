/*
 * Deprecated presenter contract: attach a LegacyView, detach it, and expose it.
 */
package com.bralenor.mobile.commons.presentation

@Deprecated("Use MVVM")
interface MvpPresenter<V : LegacyView> {
    fun onAttach(view: V)
    fun onDetach()
    val view: V
}
