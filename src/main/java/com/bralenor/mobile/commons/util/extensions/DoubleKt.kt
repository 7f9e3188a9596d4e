/*
 * Null-or-zero checks for Double; letNotZero runs its function only for a non-null, non-zero
 * value, otherwise returning null.
 */
package com.bralenor.mobile.commons.util.extensions

fun Double?.isNullOrZero() = isNull() || isZero()

fun Double?.isZero(): Boolean = this == 0.0

fun <R> Double?.letNotZero(function: (Double) -> R): R? =
    if (isNullOrZero()) null else this?.let { function(it) }

@JvmName("isNullOrZeroOf")
fun isNullOrZero(value: Double?) = value.isNullOrZero()
