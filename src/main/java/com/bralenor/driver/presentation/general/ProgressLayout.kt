/*
 * A full-size overlay that shows a progress message over the screen and can block touches to the
 * views beneath it. Callers drive it through show and hide, which switch visibility and the
 * message together, while the message text and its color can also be set on their own.
 */
package com.bralenor.driver.presentation.general

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.util.extensions.getColorResource
import com.bralenor.mobile.commons.util.extensions.getStringText
import com.bralenor.mobile.commons.util.extensions.invisible
import com.bralenor.mobile.commons.util.extensions.visible
import app.binding.ProgressOverlayBinding

class ProgressLayout(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    /**
     * Attaching to this layout on inflate makes the overlay's views children of this LinearLayout,
     * so visibility changes here apply to all of them.
     */
    private var binding: ProgressOverlayBinding = ProgressOverlayBinding.inflate(LayoutInflater.from(context),
        this, true)

    val text: String
        get() = binding.progressTextView.getStringText()

    /**
     * Clearing the text means a later show with a null message leaves no stale text behind.
     */
    fun hide() {
        invisible()
        setText(null)
    }

    fun setText(value: String?) {
        binding.progressTextView.text = value
    }

    fun setTextColor(@ColorRes id: Int) {
        binding.progressTextView.setTextColor(resources.getColorResource(id))
    }

    fun show(progressText: String?, isCancelable: Boolean = false) {
        visible()
        setText(progressText)

        // With isCancelable false the container is clickable and focusable, so it consumes touches
        // and the views underneath get none; with true, touches pass through. The background is
        // cleared and then replaced with the semi-transparent black color on every show.
        with(binding.progressConstraintLayout) {
            isClickable = !isCancelable
            isFocusable = !isCancelable
            background = null
            setBackgroundColor(
                    AppContainer.resourceHelper.getColor(
                            R.color.black75, resources
                    )
            )
        }
    }

}
