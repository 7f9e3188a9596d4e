/*
 * Resolves a prompt button's text against the given Context on each call; PromptButtonFactory uses
 * it as a plain button's content-description function.
 */
package com.google.android.libraries.navigation.internal.prompts

import android.content.Context
import com.google.android.libraries.navigation.internal.prompt.PromptModels

class PromptButtonTextProvider(@JvmField val viewModel: PromptModels.Button) :
        (Context) -> String {
    override fun invoke(context: Context): String = viewModel.getButtonText().resolve(context).toString()
}
