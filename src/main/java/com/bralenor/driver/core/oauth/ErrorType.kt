/*
 * Maps error kinds to display strings; an account-locked value is the only one defined.
 */
package com.bralenor.driver.core.oauth

enum class ErrorType(val value: String) {
    ACCOUNT_LOCKED("Account Locked")
}
