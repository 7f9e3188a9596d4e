/*
 * Wraps NavController navigation so that failures are logged rather than thrown, except in the
 * id-guarded overload.
 */
package com.bralenor.driver.util.extensions

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.navOptions
import com.bralenor.driver.R
import timber.log.Timber

/**
 * Navigates only while the current destination is currentId, so a call from a screen no longer
 * shown does nothing. Exceptions from navigate are not caught here.
 */
fun NavController.navigateSafely(
    currentId : Int,
    destinationId: Int,
    bundle: Bundle? = null
) {
    when {
        currentId == currentDestination?.id -> {
            navigate(destinationId, bundle)
        }
    }
}
fun NavController.navigateSafely(
    destinationId: Int,
    bundle: Bundle? = null
) {
    try {
        // The same slide animations apply both going forward and popping back.
        navigate(destinationId, bundle, navOptions {
            anim {
                popEnter = R.anim.slide_in
                popExit = R.anim.slide_out
                enter = R.anim.slide_in
                exit = R.anim.slide_out
            }
        })
    } catch (e: Exception) {
        Timber.e(e, "Failed to navigate to action ${graph.findNode(destinationId)}")
    }
}
fun NavController.navigateSafely(navDirections: NavDirections) {
    try {
        this.navigate(navDirections)
    } catch (e: Exception) {
        Timber.e(e, "Nav failed")
    }
}
