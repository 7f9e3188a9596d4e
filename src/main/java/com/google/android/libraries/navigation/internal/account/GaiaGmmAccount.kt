/*
 * Wraps a Google-type account as a GmmAccount that always reports itself as the default and works
 * out whether it is authenticated from the inherited account type.
 */
package com.google.android.libraries.navigation.internal.account

class GaiaGmmAccount(
  private val name: String,
  type: String,
): GmmAccount(name, type) {
  private val isDefault = true
  /**
   * Computed on the first call to isAuthenticated and cached after that.
   */
  private val lazyAuthenticated = lazy { accountType == AccountType.GOOGLE_ACCOUNT }

  init {
    // This class is only for Google accounts.
    require(type == "com.google")
  }

  /**
   * Always throws; the message asks for an accountIdProvider to be set instead.
   */
  override fun getAccountId(): String = throw IllegalStateException(
    "Must set accountIdProvider when using Gaia GmmAccounts")
  override fun getDisplayName() = name
  override fun isAuthenticated() = lazyAuthenticated.value
  override fun isDefaultAccount() = isDefault

  companion object
}
