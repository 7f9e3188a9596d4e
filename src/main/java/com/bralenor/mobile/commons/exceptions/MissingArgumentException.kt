/*
 * Non-null-message Throwable; handlers must catch Throwable, since it is no Exception.
 */
package com.bralenor.mobile.commons.exceptions

class MissingArgumentException(override val message: String) : Throwable(message)
