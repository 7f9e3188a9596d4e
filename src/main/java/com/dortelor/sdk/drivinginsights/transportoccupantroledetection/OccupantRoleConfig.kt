/*
 * Formats numbers as display text using the device's default locale.
 */
package com.dortelor.sdk.drivinginsights.transportoccupantroledetection

import java.text.NumberFormat
import java.util.Locale

private const val PROB_LOW = 0.185f
private const val PROB_MID = 0.4f
private const val PROB_HIGH = 0.7f
private const val LEARNING_RATE_KEY = "LEARNING_RATE"
private const val USER_THRESHOLD_KEY = "USER_THRESHOLD"

/**
 * Separators and grouping follow Locale.getDefault(), so output varies by device; for example,
 * 1234.5 prints as "1,234.5" in a US locale, with at most six fraction digits by default.
 */
internal fun Number.formatDecimal(maxFractionDigits: Int = 6): String {
    val formatter = NumberFormat.getInstance(Locale.getDefault())
    formatter.maximumFractionDigits = maxFractionDigits
    return formatter.format(this)
}
