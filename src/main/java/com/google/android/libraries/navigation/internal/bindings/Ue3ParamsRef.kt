/*
 * Binding property that reads a button's Ue3Params, possibly null; get casts its argument to
 * ButtonViewModel, so other view models throw ClassCastException, and isDynamic always returns
 * false.
 */
package com.google.android.libraries.navigation.internal.bindings

import com.google.android.libraries.navigation.internal.buttons.ButtonViewModel
import com.google.android.libraries.navigation.internal.curvular.ViewModel
import com.google.android.libraries.navigation.internal.curvular.ViewModelProperty
import com.google.android.libraries.navigation.internal.userevent3.Ue3Params

/**
 * The reference created from [ViewModel] to [Ue3Params].
 */
internal object Ue3ParamsRef : ViewModelProperty {
    override fun get(viewModel: ViewModel): Any? = (viewModel as ButtonViewModel).getUe3Params()

    override fun isDynamic(): Boolean = false
}
