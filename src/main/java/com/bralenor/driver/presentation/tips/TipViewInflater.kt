/*
 * Adds TipInputView rows to containers, one view per TipInputViewModel.
 */
package com.bralenor.driver.presentation.tips

import android.widget.FrameLayout
import android.widget.LinearLayout

fun inflateCashTip(parent: FrameLayout?, viewModel: TipInputViewModel) {
    parent?.let {
        // Adds a view only while the container is empty, so repeated calls never stack duplicates;
        // a null parent is ignored.
        if (it.childCount == 0) {
            val tipInputView = TipInputView(it.context, viewModel)
            it.addView(tipInputView)
        }
    }
}

fun inflateElectronicTips(parent: LinearLayout?, electronicTips: List<TipInputViewModel>) {
    parent?.let { layout ->
        layout.removeAllViews()
        electronicTips.forEach {
            val tipInputView = TipInputView(layout.context, it)
            layout.addView(tipInputView)
        }
    }
}

fun inflateTotalPaid(totalPaidContainer: FrameLayout, viewModel: TipInputViewModel, showTotalPaid: Boolean) {
    // A false showTotalPaid only skips adding a view; it does not remove one added earlier.
    if (showTotalPaid && totalPaidContainer.childCount == 0) {
        val tipInputView = TipInputView(totalPaidContainer.context, viewModel)
        totalPaidContainer.addView(tipInputView)
    }
}
