package com.google.android.gms.internal.mapsuggestions

/** Returns a new string containing the decoded characters in this byte array. */
fun ByteArray.decodeUtf8(): String = String(this, Charsets.UTF_8)

/** Returns a new byte array containing the UTF-8 encoded bytes of this string. */
fun String.encodeUtf8(): ByteArray = toByteArray(Charsets.UTF_8)
