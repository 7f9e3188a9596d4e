package com.google.android.gms.internal.mapsuggestions

import okio.Buffer

import java.io.Closeable
import java.io.IOException

/** Supplies a stream of bytes. */
interface Source : Closeable {
  /** Reads up to `byteCount` bytes from this into `sink` and returns the number of bytes read. */
  @Throws(IOException::class) fun read(sink: Buffer, byteCount: Long): Long

  /** Releases the resources held by this source. */
  @Throws(IOException::class) override fun close()
}
