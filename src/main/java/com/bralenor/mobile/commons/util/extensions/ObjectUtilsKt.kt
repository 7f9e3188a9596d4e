package com.bralenor.mobile.commons.util.extensions

/**
 * Uses the runtime class, so a subclass reports its own name.
 */
val Any.TAG: String
    get() = this.javaClass.simpleName

fun Any?.isNotNull() = this != null

fun Any?.isNull() = this == null
