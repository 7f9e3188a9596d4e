package com.google.android.libraries.mapsplatform.mapsuggestions.widgets.geocodingsuggestion;

import android.widget.TextView;

/** Limits the TextView's max lines to the number of lines that fit in its padded height. */
final class TextViewMaxLinesRunnable implements Runnable {
  private final TextView textView;

  TextViewMaxLinesRunnable(TextView textView) {
    this.textView = textView;
  }

  @Override
  public final void run() {
    // Integer division drops partial lines. For example, height 100 with padding 10 and 10 and
    // line height 24 gives 80 / 24 = 3.
    int textLines =
        (textView.getHeight() - textView.getPaddingTop() - textView.getPaddingBottom())
            / textView.getLineHeight();
    textView.setMaxLines(textLines);
  }
}
