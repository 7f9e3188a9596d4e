package com.bralenor.driver.designsystem.components

import androidx.compose.ui.text.input.TextFieldValue
import java.text.DecimalFormatSymbols

/**
 * Sanitizes input digits according to the specified [currencySymbol] and [decimalFormatSymbols]
 *
 * @param currencySymbol A string to represent the currency symbol
 *
 * @param decimalFormatSymbols The symbols providing the decimal and grouping separators
 *
 * @param input A TextFieldValue to be sanitized
 *
 * @return A sanitized version of [input]
 */
fun sanitizeInput(
    currencySymbol: String,
    decimalFormatSymbols: DecimalFormatSymbols,
    input: TextFieldValue
): TextFieldValue {

    // A mutable version of [text]
    var sanitized: StringBuilder? = null

    // The original text
    val text = input.text

    // Initialise our loop counter
    var i = 0

    // Number of characters matched so far against the start of the currency symbol
    var partialMatchCount = 0

    // Common logic to set up our custom mutable version
    fun sanitized(): StringBuilder = sanitized ?: StringBuilder(text).also { sanitized = it }

    // Removes up to [count] characters going backwards from [startIndex] and returns the index
    // preceding the last removed character
    fun deletePartialCurrencySymbolMatches(startIndex: Int, count: Int): Int {
        // Deletion stops once index drops below 0, so count may exceed the characters left before
        // startIndex. E.g. startIndex 2, count 2 deletes indices 2 and 1 and returns 0.
        var index = startIndex
        for (j in 0 until count) {
            if (index >= 0) {
                sanitized().deleteCharAt(index)
                index--
            }
        }
        return index
    }

    // Removes the character at the "current index" together with any partial currency symbol
    // match preceding it
    fun onNotAllowed() {
        // Leaves i on the character before the removed run, or 0, so the loop tests that position
        // again with no partial match. E.g. symbol "US$", text "5Ux": removing "x" then "U" gives
        // "5" with i = 0.
        val builder = sanitized()
        if (i >= 0) {
            builder.deleteCharAt(i)
            i--
        }
        i = deletePartialCurrencySymbolMatches(i, partialMatchCount)
        if (i < 0) {
            i = 0
        }
        partialMatchCount = 0
    }

    // Scan through the original string one character at a time
    while (i >= 0 && i < (sanitized?.length ?: text.length)) {

        // Get the character on the "current index"
        val char = sanitized?.get(i) ?: text[i]

        // Test the current character to see if it is acceptable
        val result = testCharacter(char, currencySymbol, decimalFormatSymbols, partialMatchCount)

        // The builder is created only on the first deletion, so with nothing removed the input is
        // returned as is. Once it exists, indices refer to it, because deletions shift later
        // characters left.
        when (result) {
            // Reject input if the character is reported as NOT_ALLOWED
            CharacterTestResult.NOT_ALLOWED -> onNotAllowed()
            // Drop any unfinished currency symbol match and iterate to the next index
            CharacterTestResult.ALLOWED -> {
                // A digit or separator after part of a symbol ends the match, so the symbol
                // characters just before it are removed.
                if (partialMatchCount != 0) {
                    deletePartialCurrencySymbolMatches(i - 1, partialMatchCount)
                    i -= partialMatchCount
                    partialMatchCount = 0
                }
                i++
            }
            // A completed symbol is kept and matching restarts with the next character.
            CharacterTestResult.ALLOWED_CURRENCY_SYMBOL -> {
                partialMatchCount = 0
                i++
            }
            // Traverse onto the potential next character(s) to determine if this is a legal character,
            // but only if we have chars to traverse
            CharacterTestResult.POSSIBLE_CURRENCY_SYMBOL_MATCH -> {
                // A symbol cut off by the end of the text is removed along with its earlier
                // characters. E.g. symbol "US$", text "5US" becomes "5".
                if (i == (sanitized?.length ?: text.length) - 1) { // Reject input if end of buffer is reached
                    onNotAllowed()
                } else {
                    i++
                    partialMatchCount++
                }
            }
        }
    }

    // If we have a valid mutable instance, create a copy of TextFieldValue with the mutation,
    // otherwise return the original value
    return sanitized?.let { mutable ->
        input.copy(text = mutable.toString())
    } ?: input
}

/**
 * Compares the [character] against known separators and values, and returns a
 * [CharacterTestResult] indicating the result, using [currencySymbol] to identify
 * any currency signifiers such as `£` which may produce content which requires extra
 * buffering
 *
 * @param character The character in question
 * @param currencySymbol The currency symbol to compare against
 * @param decimalFormatSymbols The decimal format symbols to lookup grouping or decimal delimiters
 * @param partialMatchCount The number of preceding characters which already matched the
 * beginning of the currency symbol
 *
 * @return A enum indicating the result of the test
 */
private fun testCharacter(
    character: Char,
    currencySymbol: String,
    decimalFormatSymbols: DecimalFormatSymbols,
    partialMatchCount: Int
): CharacterTestResult {
    // Digits and the locale's decimal and grouping separators are always allowed, even mid-symbol.
    // They are checked before the symbol, so a symbol character equal to a separator counts as a
    // separator. isDigit also accepts non-ASCII Unicode digits.
    return when {
        // We only allow digits and separators to be input
        !character.isDigit() &&
                character != decimalFormatSymbols.decimalSeparator &&
                character != decimalFormatSymbols.groupingSeparator -> {

            // Support the ability to use currency symbols by matching the character against the
            // currency symbol character at the position reached so far
            if (
                partialMatchCount < currencySymbol.length &&
                character == currencySymbol[partialMatchCount]
            ) {
                // Only the character at position partialMatchCount is compared, so a one-character
                // symbol such as "£" completes at once.
                when (
                    // Once we hit the end of this symbol we know we have matched the whole currency
                    // string and therefore return `ALLOWED_CURRENCY_SYMBOL`
                    partialMatchCount == currencySymbol.length - 1
                ) {
                    true -> CharacterTestResult.ALLOWED_CURRENCY_SYMBOL
                    else -> CharacterTestResult.POSSIBLE_CURRENCY_SYMBOL_MATCH
                }
            } else {
                // Also reached for every non-digit, non-separator character when currencySymbol is
                // empty.
                CharacterTestResult.NOT_ALLOWED
            }
        }
        // Otherwise, we know we are matching against digits or separators
        else ->
            CharacterTestResult.ALLOWED

    }
}
