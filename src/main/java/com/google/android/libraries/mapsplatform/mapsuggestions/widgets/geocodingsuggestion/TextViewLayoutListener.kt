package com.google.android.libraries.mapsplatform.mapsuggestions.widgets.geocodingsuggestion

import android.view.ViewTreeObserver
import android.widget.TextView

/** On the first layout, removes this listener and posts a [TextViewMaxLinesRunnable] for the text view. */
internal class TextViewLayoutListener(private val textView: TextView): ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() {
    // Removed first so the runnable is posted once, not on every later layout pass.
    textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    textView.post(TextViewMaxLinesRunnable(textView))
  }
}
