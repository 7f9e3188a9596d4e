package com.bralenor.driver.util.extensions

/**
 * These helpers turn null into zero for each type.
 */
fun Int?.getOrZero(): Int = this ?: 0
val Int.isNotZero: Boolean
    get() = this != 0
fun Long?.getOrZero(): Long = this ?: 0
val Long.isNotZero: Boolean
    get() = this != 0L
fun Float?.getOrZero(): Float = this ?: 0f
val Float.isNotZero: Boolean
    get() = this != 0f
/**
 * Null counts as zero here.
 */
val Double?.isNotZero: Boolean
    get() = getOrZero() != 0.0
fun Double?.getOrZero(): Double = this ?: 0.0
fun Boolean?.getOrFalse(): Boolean = this ?: false
