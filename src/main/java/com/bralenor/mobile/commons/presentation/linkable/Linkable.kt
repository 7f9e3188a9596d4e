package com.bralenor.mobile.commons.presentation.linkable

/**
 * @param link String that will be displayed in the TextView
 * @param function Function that will be invoked when [link] is clicked. Nullable, if null, nothing will happen when it is clicked
 */
data class Linkable(
    val link: String,
    val function: (() -> Any)? = null
)
