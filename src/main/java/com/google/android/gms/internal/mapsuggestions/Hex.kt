package com.google.android.gms.internal.mapsuggestions

object Hex {
  /** Lowercase hexadecimal digits as UTF-8 bytes. */
  val hexDigits: ByteArray = "0123456789abcdef".encodeUtf8()
  const val BASE_OFFSET = 0
}
