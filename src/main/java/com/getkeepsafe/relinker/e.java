/*
 * Null-safe emptiness check: true for null or zero length.
 */
package com.getkeepsafe.relinker;

final class e {
  private e() {}

  /**
   * For example, "" gives true and " " gives false.
   */
  public static boolean isEmpty(CharSequence cs) {
    return cs == null || cs.length() == 0;
  }
}
