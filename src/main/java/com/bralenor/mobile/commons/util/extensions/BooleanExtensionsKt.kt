/*
 * Null-aware Boolean checks and guards: null counts as false in isNullOrFalse and as true in
 * isNullOrTrue, so letNotFalse runs its function only for true and letNotTrue only for false.
 */
package com.bralenor.mobile.commons.util.extensions

fun Boolean?.isFalse(): Boolean = this == false

fun Boolean?.isNullOrFalse(): Boolean = this?.not() ?: true

fun Boolean?.isNullOrTrue(): Boolean = this ?: true

fun Boolean?.isTrue(): Boolean = this == true

fun <R> Boolean?.letNotFalse(function: (Boolean) -> R): R? =
    if (isNullOrFalse()) null else this?.let { function(it) }

fun <R> Boolean?.letNotTrue(function: (Boolean) -> R): R? =
    if (isNullOrTrue()) null else this?.let { function(it) }

@JvmName("isFalseOf")
fun isFalse(value: Boolean?): Boolean = value.isFalse()

@JvmName("isTrueOf")
fun isTrue(value: Boolean?): Boolean = value.isTrue()
