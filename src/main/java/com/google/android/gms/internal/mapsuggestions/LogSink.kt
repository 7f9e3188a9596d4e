package com.google.android.gms.internal.mapsuggestions

/** Receives the widget's usage events. */
fun interface LogSink {
  fun send(info: zzig)
}
