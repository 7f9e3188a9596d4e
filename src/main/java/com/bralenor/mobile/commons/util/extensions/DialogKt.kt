package com.bralenor.mobile.commons.util.extensions

import android.content.Context
import androidx.fragment.app.Fragment
import com.bralenor.mobile.commons.exceptions.IncompatibleFragmentException
import com.bralenor.mobile.commons.presentation.dialog.CheckBoxDialogFragment
import com.bralenor.mobile.commons.presentation.dialog.DialogConfig
import com.google.android.material.button.MaterialButton

/**
 * Throws instead of returning false, so callers continue only with a CheckBoxDialogFragment or a
 * subclass of it.
 */
internal fun Fragment.assertCheckBoxDialogFragment() {
    if (this !is CheckBoxDialogFragment) throw IncompatibleFragmentException("Dialog is not a CheckBoxDialogFragment")
}

/**
 * @return String from [DialogConfig.negativeButtonId] if it exists, otherwise uses [DialogConfig.negativeButtonString]
 */
internal fun DialogConfig.getNegativeButtonText(
    context: Context
) = negativeButtonId?.let { context.getString(it) } ?: negativeButtonString

/**
 * @return String from [DialogConfig.positiveButtonId] if it exists, otherwise uses [DialogConfig.positiveButtonString]
 */
internal fun DialogConfig.getPositiveButtonText(
    context: Context
) = positiveButtonId?.let { context.getString(it) } ?: positiveButtonString

/**
 * Shows the button with the negative button text and [function] as its click listener,
 * if a negative button text exists
 */
internal fun MaterialButton.setUpMultipleOption(
    baseDialogType: DialogConfig,
    function: () -> Unit
) = baseDialogType.getNegativeButtonText(context)?.let { negativeButtonText ->
    text = negativeButtonText
    // Reached only when negative text exists. Without it, visibility and listener are left
    // untouched and the result is null.
    visible()
    setOnSingleClickListener(function)
}
