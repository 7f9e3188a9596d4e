/*
 * Shows a list of Linkable entries as one text, appending each link string in order and making it
 * clickable when it has a function. The single builder is cleared at the start of each call, so
 * each call replaces the shown text instead of adding to it.
 */
package com.bralenor.mobile.commons.presentation.linkable

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView

/**
 * First it [clears][SpannableStringBuilder.clear] the linkable list then builds it with [Linkable]s
 *
 * It also sets a movement method on the TextView
 */
internal class LinkableTextView(context: Context, attributeSet: AttributeSet? = null) : MaterialTextView(context, attributeSet) {

    private val spannableStringBuilder = SpannableStringBuilder()

    fun buildLinkable(linkableList: List<Linkable>) {
        spannableStringBuilder.clear()

        // ClickableSpan clicks only reach onClick when this movement method is set.
        movementMethod = LinkMovementMethod.getInstance()

        spannableStringBuilder.run {
            linkableList.forEach { linkable: Linkable ->
                append(linkable.link)
                // Entries without a function stay plain text.
                val function = linkable.function ?: return@forEach

                val linkSpan = LinkSpan(function)
                // Covers just the text appended above: "Read " then "terms" gives length 10 and a
                // span from 5 to 10.
                setSpan(linkSpan, length - linkable.link.length, length, 0)
            }
        }

        setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    fun buildLinkable(linkable: Linkable) {
        buildLinkable(listOf(linkable))
    }

    private class LinkSpan(private val function: () -> Any) : ClickableSpan() {
        override fun onClick(widget: View) {
            function()
        }
    }
}
