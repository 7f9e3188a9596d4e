/*
 * Empty deprecated marker interface used as the view type bound for MvpPresenter.
 */
package com.bralenor.mobile.commons.presentation

@Deprecated("Use MVVM")
interface LegacyView {

}
