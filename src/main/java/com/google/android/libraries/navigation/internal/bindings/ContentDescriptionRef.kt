/*
 * Binding property that reads a button's content description; get casts its argument to
 * ButtonViewModel, so any other view model throws ClassCastException, and isDynamic always returns
 * false.
 */
package com.google.android.libraries.navigation.internal.bindings

import com.google.android.libraries.navigation.internal.buttons.ButtonViewModel
import com.google.android.libraries.navigation.internal.curvular.ViewModel
import com.google.android.libraries.navigation.internal.curvular.ViewModelProperty

/**
 * The reference created from [ViewModel] to [String].
 */
internal object ContentDescriptionRef : ViewModelProperty {
    override fun get(viewModel: ViewModel): Any? = (viewModel as ButtonViewModel).getContentDescription()

    override fun isDynamic(): Boolean = false
}
