/*
 * Forwards every InputFilter call unchanged to CardIcons.filterInput, which decides the
 * replacement text for each edit.
 */
package com.bralenor.driver.util;

import android.text.InputFilter;
import android.text.Spanned;

public final class DelegatingInputFilter implements InputFilter {
    @Override public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        return CardIcons.filterInput(charSequence, i, i2, spanned, i3, i4);
    }
}
