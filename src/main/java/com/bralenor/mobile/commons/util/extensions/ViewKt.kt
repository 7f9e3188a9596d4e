/*
 * Small view helpers: visibility setters, a debounced click listener and hiding the soft keyboard.
 */
package com.bralenor.mobile.commons.util.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.support.DebouncedClickListener

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Runs [function] on a click, dropping clicks that follow the last one within the debounce interval. */
fun View.setOnSingleClickListener(function: () -> Unit) {
    // Each call installs a new listener object, replacing any click listener set before.
    setOnClickListener(object : DebouncedClickListener() {
        override fun onSingleClick(clickedView: View?) = function()
    })
}

/**
 * Uses this view's window token, so it works only while the view is attached to a window; flag 0
 * asks for no special hiding behaviour.
 */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

fun View.setVisibility(viewVisibility: com.bralenor.mobile.commons.util.ViewVisibility) {
    visibility = viewVisibility.visibility
}
