package com.bralenor.driver.util.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.util.CurrencyUtils
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/**
 * An amount typed or shown in a tip field as plain text: its digits and point (a currency symbol or
 * grouping is dropped), with the currency's fraction digits, e.g. "$1,234.5" -> "1234.50".
 */
fun formatText(locale: Locale, text: String): String = NumberFormat.getNumberInstance(locale).apply {
    isGroupingUsed = false
    minimumFractionDigits = CurrencyUtils.getCurrencyInstance().maximumFractionDigits
    maximumFractionDigits = minimumFractionDigits
}.format(CurrencyUtils.digits(text).toBigDecimalOrNull() ?: BigDecimal.ZERO)

/**
 * Hands each change of the field's text to [onTextChanged].
 */
fun setupCurrencyFormatting(editText: EditText, onTextChanged: (String) -> Unit) {
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = onTextChanged(s.toString())
    })
}
