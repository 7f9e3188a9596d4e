/*
 * Plain Throwable whose only content is a mandatory non-null message string.
 */
package com.bralenor.mobile.commons.exceptions

class ListenerNotImplementedException(override val message: String) : Throwable(message)
