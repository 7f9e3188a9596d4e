/*
 * Derives a tag from an object's runtime simple class name and offers null checks, with JvmName
 * forms for Java callers.
 */
package com.bralenor.mobile.commons.util.extensions

val Any.TAG: String
    get() = this.javaClass.simpleName

@JvmName("tagOf")
fun Any.getTAG(): String = TAG

@JvmName("tagOfAny")
fun getTAG(any: Any): String = any.TAG

fun Any?.isNotNull() = this != null

fun Any?.isNull() = this == null

@JvmName("isNotNullOf")
fun isNotNull(any: Any?) = any.isNotNull()

@JvmName("isNullOf")
fun isNull(any: Any?) = any.isNull()
