package com.google.android.gms.internal.mapsuggestions

import okio.AsyncTimeout

import java.net.Socket

/**
 * Subclass of AsyncTimeout that declares no members of its own.
 */
internal class SocketAsyncTimeout(socket: Socket) : AsyncTimeout()
