package com.bralenor.mobile.commons.util.extensions

import android.text.TextWatcher
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

internal fun EditText.getStringText(): String = text.toString()

internal fun EditText.setStringText(value: String) = setText(value)

/**
 * Adds a [doAfterTextChanged] listener that invokes the given [function]
 */
internal fun EditText.setTextChangedListener(function: () -> Unit): TextWatcher = doAfterTextChanged {
    // Also fires for programmatic setText, such as setStringText. Keep the returned watcher to
    // remove it.
    function()
}
