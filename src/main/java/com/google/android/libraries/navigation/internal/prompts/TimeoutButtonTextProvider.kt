/*
 * Resolves a timeout button's text against the given Context on each call; PromptButtonFactory
 * uses it as the content-description function for timeout buttons.
 */
package com.google.android.libraries.navigation.internal.prompts

import android.content.Context
import com.google.android.libraries.navigation.internal.prompt.PromptModels

class TimeoutButtonTextProvider(@JvmField val viewModel: PromptModels.TimeoutButton) :
        (Context) -> String {
    override fun invoke(context: Context): String =
        viewModel.getButtonText().resolve(context).toString()
}
