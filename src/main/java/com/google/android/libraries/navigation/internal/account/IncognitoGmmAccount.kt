/*
 * Represents an incognito Maps session account whose name carries one incognito@ prefix.
 */
package com.google.android.libraries.navigation.internal.account

/**
 * For example, "abc" and "incognito@abc" both become "incognito@abc".
 */
internal class IncognitoGmmAccount(sessionId: String) : GmmAccount(
  "incognito@${sessionId.substringAfter("incognito@")}",
  "com.google.android.apps.maps"
) {
  override fun isIncognito() = true
}
