/*
 * Prompt button view model whose text, click behaviour, event parameters and timer all come from
 * its constructor. PromptButtonFactory assembles these, and the binding references read them
 * through the ButtonViewModel getters.
 */
package com.google.android.libraries.navigation.internal.prompts

import android.content.Context
import com.google.android.libraries.navigation.internal.buttons.ButtonViewModel
import com.google.android.libraries.navigation.internal.curvular.CurvularBinder
import com.google.android.libraries.navigation.internal.curvular.ViewModel
import com.google.android.libraries.navigation.internal.userevent3.Ue3Params
import com.google.android.libraries.navigation.internal.viewmodels.ProgressTimerViewModel

/**
 * View model for buttons on prompts.
 */
class PromptButtonViewModel(
        private val context: Context,
        private val curvularBinder: CurvularBinder,
        private val ue3Params: Ue3Params?,
        private val contentDescription: (Context) -> String,
        private val onClickListener: ButtonViewModel.OnClickListener,
        private val progressTimerViewModel: ProgressTimerViewModel?) :
        ButtonViewModel {
    override fun getProgressTimerViewModel(): ProgressTimerViewModel? = progressTimerViewModel

    override fun getUe3Params(): Ue3Params? = ue3Params

    /**
     * Runs the listener first, then rebinds this view model, and always returns the shared
     * Callback.INSTANCE.
     */
    override fun onClick(): ViewModel.Callback {
        onClickListener.onClick()
        curvularBinder.bind(this)
        return ViewModel.Callback.INSTANCE
    }

    /**
     * Calls the provider with the stored context on each request; nothing is cached.
     */
    override fun getContentDescription(): String = contentDescription(context)
}
