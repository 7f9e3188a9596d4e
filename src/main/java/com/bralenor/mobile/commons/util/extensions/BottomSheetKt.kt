package com.bralenor.mobile.commons.util.extensions

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.card.MaterialCardView

/**
 * Variable so that the callback can be removed later.
 * If more callbacks are added, this needs to become a list with a different implementation of removeCallback()
 */
private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

/**
 * Creates and adds a bottom sheet callback that invokes [function] whenever the state changes
 */
fun BottomSheetBehavior<MaterialCardView>.addCallback(function: () -> Unit) {
    // One file-level variable holds the callback for all behaviors, so a second addCallback
    // overwrites the stored reference.
    object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}

        /**
         * Fires on every state change, including dragging and settling.
         */
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            function()
        }
    }.also { callback ->
        addBottomSheetCallback(callback)
        bottomSheetCallback = callback
    }
}

/**
 * @see [addCallback]
 */
fun BottomSheetBehavior<MaterialCardView>.removeCallback(): Unit? = bottomSheetCallback?.let {
    removeBottomSheetCallback(it)
    // Cleared, so a second removeCallback does nothing and returns null.
    bottomSheetCallback = null
}

/**
 * If the bottom sheet is expanded, it collapses. If it isn't, it expands
 */
fun BottomSheetBehavior<MaterialCardView>?.toggleState(): Unit? = this?.run {
    // Any state other than expanded, such as hidden or dragging, expands the sheet.
    state = if (state == STATE_EXPANDED) STATE_COLLAPSED else STATE_EXPANDED
}
