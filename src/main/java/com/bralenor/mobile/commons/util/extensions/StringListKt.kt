/*
 * Returns a new list with each string lowercased, then its first letter capitalized.
 */
package com.bralenor.mobile.commons.util.extensions

fun List<String>.getFirstLetterCapitalized(): List<String> {
    val strings: MutableList<String> = ArrayList()
    for (string in this) {
        strings.add(string.getFirstLetterCapitalized())
    }
    return strings
}
