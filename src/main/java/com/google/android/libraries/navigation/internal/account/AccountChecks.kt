/*
 * Classifies an optional Android account by its type string and, for Maps accounts, by its name; a
 * null account fails every check.
 */
package com.google.android.libraries.navigation.internal.account

import android.accounts.Account

fun isGoogleAccount(account: Account?) =
  account?.type == "com.google"

fun isIncognitoMapsAccount(account: Account?) =
  (account?.type == "com.google.android.apps.maps"
          && account.name.startsWith("incognito@"))

fun isSignedOutMapsAccount(account: Account?) =
  (account?.type == "com.google.android.apps.maps"
          && account.name == "signedout@")
