/*
 * Binding property for clicks: get casts to ButtonViewModel and calls onClick, so reading it runs
 * the click and returns its Callback; isDynamic always returns false.
 */
package com.google.android.libraries.navigation.internal.bindings

import com.google.android.libraries.navigation.internal.buttons.ButtonViewModel
import com.google.android.libraries.navigation.internal.curvular.ViewModel
import com.google.android.libraries.navigation.internal.curvular.ViewModelProperty

/**
 * The reference created from [ViewModel] to [ViewModel.Callback].
 */
internal object OnClickRef : ViewModelProperty {
    override fun get(viewModel: ViewModel): Any? = (viewModel as ButtonViewModel).onClick()

    override fun isDynamic(): Boolean = false
}
