/*
 * Describes a dialog's content through overridable properties that all default to null, or false
 * for isCancelable, so an implementation overrides only what it needs. Title, message and both
 * buttons can come either as a resource id or as a String. The annotations mark which ids must be
 * string, color, layout or drawable resources.
 */
package com.bralenor.mobile.commons.presentation.dialog

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

interface BaseDialogType {
    @get:StringRes
    val titleResourceId: Int? get() = null

    @get:StringRes
    val messageResourceId: Int? get() = null
    val titleString: String? get() = null
    val messageString: String? get() = null
    @get:StringRes
    val positiveButtonId: Int? get() = null

    @get:StringRes
    val negativeButtonId: Int? get() = null
    val positiveButtonString: String? get() = null
    val negativeButtonString: String? get() = null
    val isCancelable get() = false
    val iconText: String? get() = null

    @get:ColorRes
    val iconTint: Int? get() = null

    @get:LayoutRes
    val customBodyId: Int? get() = null

    @get:DrawableRes
    val iconId: Int? get() = null
}
