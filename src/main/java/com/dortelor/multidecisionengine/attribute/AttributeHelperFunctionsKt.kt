/*
 * Set tests over two string lists; each list becomes a set first, so order and duplicates never
 * change the result. hasAll is true for an empty second list, and hasAny also logs both sets and
 * their intersection.
 */
package com.dortelor.multidecisionengine.attribute

import com.dortelor.multidecisionengine.util.LoggerFactory

private val logger = LoggerFactory.getLogger("attributeHelperFunctions.kt")
fun hasAll(firstList: List<String>, secondList: List<String>): Boolean {
    return firstList.toSet().containsAll(secondList.toSet())
}

fun hasAny(firstList: List<String>, secondList: List<String>): Boolean {
    logger.d { "${firstList.toSet()} ${secondList.toSet()} ${firstList.toSet().intersect(secondList.toSet())}" }
    return firstList.toSet().intersect(secondList.toSet()).isNotEmpty()
}

/**
 * True when either list is empty, since the intersection is then empty.
 */
fun hasNone(firstList: List<String>, secondList: List<String>): Boolean {
    return firstList.toSet().intersect(secondList.toSet()).isEmpty()
}
