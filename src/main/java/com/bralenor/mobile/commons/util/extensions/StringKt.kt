package com.bralenor.mobile.commons.util.extensions

/**
 * @return String where the first letter is capitalized and the rest are lower cased
 */
fun String.getFirstLetterCapitalized() = lowercase().capitalize()

/**
 * Whitespace-only text counts as blank.
 */
fun CharSequence?.isNullOrBlank(): Boolean = (this == null) || this.isBlank()

/**
 * function receives the original, untrimmed text.
 */
fun <R> CharSequence?.letNotBlank(function: (CharSequence) -> R): R? =
    if (isNullOrBlank()) null else this?.let { function(it) }
