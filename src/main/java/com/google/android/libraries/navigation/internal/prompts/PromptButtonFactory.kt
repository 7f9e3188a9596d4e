/*
 * Builds PromptButtonViewModels for the two prompt button kinds. Each model is wrapped in its own
 * text provider and click listener and handed to createButton, and only timeout buttons pass a
 * ProgressTimerViewModel. createButton reads the Context from the dependencies' context holder and
 * gives every button a fresh CurvularBinder.
 */
package com.google.android.libraries.navigation.internal.prompts

import android.content.Context
import com.google.android.libraries.navigation.internal.buttons.ButtonViewModel
import com.google.android.libraries.navigation.internal.curvular.CurvularBinder
import com.google.android.libraries.navigation.internal.di.ContextHolder
import com.google.android.libraries.navigation.internal.prompt.PromptModels
import com.google.android.libraries.navigation.internal.userevent3.Ue3Params
import com.google.android.libraries.navigation.internal.viewmodels.ProgressTimerViewModel

/**
 * Creates [PromptButtonViewModel]s.
 */
class PromptButtonFactory(
        private val factory: PromptButtonDependencies) : PromptButtonCreator {
    override fun createPromptButton(promptButtonViewModel: PromptModels.Button): PromptButtonViewModel {
        return createButton(promptButtonViewModel.getUe3Params(),
                PromptButtonTextProvider(promptButtonViewModel),
                PromptButtonClickListener(promptButtonViewModel), null)
    }

    override fun createTimeoutButton(promptTimeoutButtonViewModel: PromptModels.TimeoutButton): PromptButtonViewModel {
        return createButton(promptTimeoutButtonViewModel.getUe3Params(),
                TimeoutButtonTextProvider(promptTimeoutButtonViewModel),
                TimeoutButtonClickListener(promptTimeoutButtonViewModel),
                promptTimeoutButtonViewModel.getProgressTimerViewModel())
    }

    /**
     * The description is a function of Context rather than a string, so PromptButtonViewModel
     * resolves the text each time it is asked.
     */
    override fun createButton(
            ue3Params: Ue3Params?,
            contentDescription: (Context) -> String,
            onClickListener: ButtonViewModel.OnClickListener,
            progressTimerViewModel: ProgressTimerViewModel?): PromptButtonViewModel {
        // Both casts throw ClassCastException unless contextHolder is a ContextHolder whose value
        // is a Context.
        return PromptButtonViewModel(
                (factory.contextHolder as ContextHolder).value as Context,
                CurvularBinder(),
                ue3Params,
                contentDescription,
                onClickListener,
                progressTimerViewModel)
    }
}
