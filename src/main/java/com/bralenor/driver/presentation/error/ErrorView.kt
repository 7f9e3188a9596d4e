/*
 * A reusable error panel. On construction it inflates its bound layout into itself. Callers then
 * fill the icon tint, title, message and button label from resource ids through bind, which also
 * attaches the button's click handler.
 */
package com.bralenor.driver.presentation.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.binding.ErrorViewBinding
import com.bralenor.mobile.commons.util.extensions.colorStateList
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener

class ErrorView(
    context: Context,
    attributeSet: AttributeSet
) : LinearLayout(context, attributeSet) {

    private val binding: ErrorViewBinding

    init {
        // Passing this with true attaches the inflated views to this layout at once, so the panel
        // has its content before bind is ever called.
        binding = ErrorViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(
        @ColorRes iconTintId: Int,
        @StringRes titleId: Int,
        @StringRes messageId: Int,
        @StringRes buttonTextId: Int,
        onButtonClicked: () -> Unit
    ) {
        binding.apply {
            errorIconView.imageTintList = resources.colorStateList(iconTintId)
            errorTitleView.text = resources.getString(titleId)
            errorMessageView.text = resources.getString(messageId)
            errorButton.apply {
                text = resources.getString(buttonTextId)
                // The click handler goes through the single-click extension rather than a plain
                // click listener.
                setOnSingleClickListener(onButtonClicked)
            }
        }
    }
}
