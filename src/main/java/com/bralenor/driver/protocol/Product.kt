/*
 * Line item whose quantity is kept as text rather than as a number.
 */
package com.bralenor.driver.protocol

data class Product (
    val quantity: String,
    val description: String
)
