package com.google.android.libraries.gmm.fileobserver;

import android.system.OsConstants;

import com.google.android.libraries.navigation.UsedByNative;

/**
 * A java exception that wraps an errno from a native method call.
 */
@UsedByNative
public class ErrnoRuntimeException extends RuntimeException {

  /**
   * Called from native code, so the constructor signature and its package-private access must stay
   * as they are.
   */
  @UsedByNative
  ErrnoRuntimeException(String where, int errno) {
    // The message is the symbolic errno name followed by the call site, for example "ENOENT from
    // open".
    super(OsConstants.errnoName(errno) + " from " + where);
  }
}
