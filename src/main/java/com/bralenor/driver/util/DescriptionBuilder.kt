package com.bralenor.driver.util

/**
 * Builds an order line's title: the description, led by the quantity when more than one is ordered
 * (the line's count times the number of lines it stands for).
 */
object DescriptionBuilder {
    fun buildDescription(multiplier: Int = 1, quantity: Int, description: String): String {
        val total = multiplier * quantity
        return if (total > 1) "$total x $description" else description
    }
}
