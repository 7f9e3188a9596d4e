/*
 * Adds view helpers for a pulsing scale animation, dimming, numeric input reading, cursor and
 * end-drawable handling, bottom navigation badges, instruction styling, and finding the fragment
 * that navigation currently shows. Text parsing and phone formatting reuse this package's string
 * extensions. Instruction expand icons come from the shared resource helper in AppContainer.
 */
package com.bralenor.driver.util.extensions

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.mobile.commons.util.extensions.getStringText
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.text.ParseException
import app.util.CurrencyUtils

/**
 * Scales from the current size to 1.1 over 600 ms and back, forever, giving a pulse. The caller
 * must start and cancel the returned animator.
 */
fun View.scaleDownAnimation(): ObjectAnimator {
    val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.1f)
    val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.1f)

    return ObjectAnimator.ofPropertyValuesHolder(this, scaleX, scaleY).apply {
        duration = 600
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.REVERSE
    }
}

fun View.setDimState(isActive: Boolean) {
    // Half transparent when inactive, fully opaque when active.
    alpha = if (isActive) 1.0f else 0.5f
}

@Throws(ParseException::class)
fun EditText.double_(): Double? {
    // Empty text or a lone "." yields 0.0 without parsing. Any other text goes to CurrencyUtils
    // and may throw ParseException.
    return if (getStringText().isNotOnlyDecimal()) CurrencyUtils.getDouble(getStringText())
    else 0.0
}

fun EditText.moveCursorToEnd() {
    setSelection(this.getStringText().length)
}

fun TextView.getFormattedPhoneNumber(): String? = getStringText().getFormattedPhoneNumber()

fun TextView.setDrawableEnd(drawable: Drawable?) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
}

fun TextView.setInstructionExpandCollapseDrawable(isExpanded: Boolean, lineCount: Int) {
    maxLines = if (isExpanded) 1 else 10
    setDrawableEnd(
        if (lineCount > 1) {
            AppContainer.resourceHelper.getExpandDrawable(isExpanded)
        } else null
    )
}

fun BottomNavigationView.showBadge(@IdRes menuItemId: Int) {
    val badgeWrapper = findViewById<BottomNavigationItemView>(menuItemId)

    // Skips inflating when a badge is already attached, so repeated calls leave one badge.
    if (badgeWrapper.findViewById<View?>(R.id.badgeLayout) == null) {
        badgeWrapper.addView(LayoutInflater.from(badgeWrapper.context).inflate(R.layout.badge_layout, badgeWrapper, false))
    }
}

/**
 * Returns null when the item had no badge, and Unit after removing one.
 */
fun BottomNavigationView.hideBadge(@IdRes menuItemId: Int): Unit? =
    findViewById<BottomNavigationItemView>(menuItemId).let { item -> item.findViewById<FrameLayout>(R.id.badgeLayout)?.let(item::removeView) }

fun TextView.setInstructions(instructions: CharSequence, isActive: Boolean, isNext: Boolean = false) {
    text = resources.getHtmlSpannedString(
        if (isActive) R.string.current_delivery_instruction_title else R.string.next_delivery_instruction_title,
        instructions
    )
    setTextColor(resources.getColorResource(if (isActive) R.color.pure_black else R.color.darkGray))
    // Active styling wins over isNext, so the next-section background applies only to inactive
    // instructions.
    setBackgroundResource(if (isActive) R.drawable.instruction_active_background else if (isNext) R.drawable.instruction_section_background else R.drawable.instruction_inactive_background)
}

fun FragmentManager.getCurrentNavigationFragment(): Fragment? =
    primaryNavigationFragment?.childFragmentManager?.fragments?.first()

private const val ALPHA_FULL_OPAQUE = 255
