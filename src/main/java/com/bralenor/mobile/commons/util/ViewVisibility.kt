/*
 * Pairs each visibility choice with its View visibility constant.
 */
package com.bralenor.mobile.commons.util

import android.view.View

enum class ViewVisibility(val visibility: Int) {
    VISIBLE(View.VISIBLE),
    INVISIBLE(View.INVISIBLE),
    GONE(View.GONE)
}
