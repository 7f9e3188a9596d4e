/*
 * Binding property that reads a button's ProgressTimerViewModel, which may be null; get casts its
 * argument to ButtonViewModel, throwing ClassCastException for other view models, and isDynamic
 * always returns false.
 */
package com.google.android.libraries.navigation.internal.bindings

import com.google.android.libraries.navigation.internal.buttons.ButtonViewModel
import com.google.android.libraries.navigation.internal.curvular.ViewModel
import com.google.android.libraries.navigation.internal.curvular.ViewModelProperty
import com.google.android.libraries.navigation.internal.viewmodels.ProgressTimerViewModel

/**
 * The reference created from [ViewModel] to [ProgressTimerViewModel].
 */
internal object ProgressTimerViewModelRef : ViewModelProperty {
    override fun get(viewModel: ViewModel): Any? =
        (viewModel as ButtonViewModel).getProgressTimerViewModel()

    override fun isDynamic(): Boolean = false
}
