/*
 * Click listener that refreshes an instruction text view's expand/collapse drawable on every
 * click.
 */
package com.bralenor.driver.presentation.map

import android.view.View
import com.bralenor.driver.util.extensions.setInstructionExpandCollapseDrawable
import com.google.android.material.textview.MaterialTextView
import kotlin.jvm.internal.Ref

class MapFragmentClickListener(private val counter: Ref.IntRef, private val textView: MaterialTextView, private val fragment: MapFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // The counter is read at click time, so changes made through the shared Ref after
        // construction are picked up.
        textView.setInstructionExpandCollapseDrawable(textView.lineCount > 1, counter.element)
    }
}
