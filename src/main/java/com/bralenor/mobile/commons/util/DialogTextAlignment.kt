/*
 * Maps each dialog alignment choice to the matching View text alignment constant, which is
 * assigned to a view's textAlignment.
 */
package com.bralenor.mobile.commons.util

import android.view.View

enum class DialogTextAlignment(val textAlignment: Int) {
    TEXT_START(View.TEXT_ALIGNMENT_TEXT_START),
    TEXT_CENTER(View.TEXT_ALIGNMENT_CENTER),
    TEXT_END(View.TEXT_ALIGNMENT_TEXT_END),
    VIEW_START(View.TEXT_ALIGNMENT_VIEW_START),
    VIEW_END(View.TEXT_ALIGNMENT_VIEW_END),
    INHERIT(View.TEXT_ALIGNMENT_INHERIT),
    GRAVITY(View.TEXT_ALIGNMENT_GRAVITY)
}
