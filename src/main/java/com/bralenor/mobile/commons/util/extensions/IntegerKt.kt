/*
 * Null-or-zero checks for Int; letNotZero skips both null and zero.
 */
package com.bralenor.mobile.commons.util.extensions

fun Int?.isNullOrZero() = isNull() || isZero()

fun Int?.isZero(): Boolean = this != null && this == 0

fun <R> Int?.letNotZero(function: (Int) -> R): R? =
    if (isNullOrZero()) null else this?.let { function(it) }
