/*
 * Reads and writes TextView text as plain strings or HTML, sets a start drawable and text
 * alignment, and shows a view only when it holds non-blank text.
 */
package com.bralenor.mobile.commons.util.extensions

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.widget.TextView
import app.support.ArgumentChecks
import com.bralenor.mobile.commons.util.DialogTextAlignment

/**
 * Returns the plain shown text; HTML markup set earlier is not restored.
 */
internal fun TextView.getHtmlText(): String = getStringText()

internal fun TextView.getStringText(): String = text.toString()

/**
 * Runs function with the current text only when that text is not blank.
 */
internal fun TextView.letNotBlank(function: (CharSequence) -> Unit) =
    getStringText().letNotBlank {
        function(getStringText())
    }

/**
 * Sets the text alignment from the [DialogTextAlignment] [value][Bundle.get] stored in [arguments] under [key],
 * if it is not null
 *
 * @param [function] If not null, invokes this before anything else
 */
internal fun TextView.setDialogTextAlignment(
    arguments: Bundle,
    key: String,
    function: (() -> Unit)? = null
) {
    // A missing key or a null value leaves the alignment unchanged and function uncalled.
    arguments[key]?.also {
        function?.invoke()
        ArgumentChecks.assertArgumentType(DialogTextAlignment::class, arguments, key)
        textAlignment = (it as DialogTextAlignment).textAlignment
    }
}

internal fun TextView.setDrawableStart(drawable: Drawable?) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)

@Suppress("DEPRECATION")
internal fun TextView.setHtmlText(value: String) = setText(Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY))

internal fun TextView.setStringText(value: String) = setText(value)

internal fun TextView.setTextAndShow(string: String?) {
    text = string
    // Blank or null text skips visible(), leaving the visibility as it was.
    getStringText().letNotBlank { visible() }
}
