/*
 * Holds a title, msgKey and an optional order number, which defaults to null.
 */
package com.bralenor.driver.dto

data class NewMessage(
    val title: String,
    val msgKey: String,
    val orderNumber: Int? = null,
)
