package com.dortelor.multidecisionengine.util

/** NaN and the infinities (e.g. from a division by a zero count) count as 0. */
fun zeroIfNotFinite(value: Double): Double = if (value.isFinite()) value else 0.0

@JvmName("zeroIfNotFiniteExt")
fun Double.zeroIfNotFinite(): Double = zeroIfNotFinite(this)
