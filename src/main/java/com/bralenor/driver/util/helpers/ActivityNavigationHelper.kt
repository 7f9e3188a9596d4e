package com.bralenor.driver.util.helpers

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavHostController
import com.bralenor.driver.util.extensions.navigateSafely
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

/**
 * Helper class to control the Activity Level Navigation.
 * */
@Instrumented
class ActivityNavigationHelper {

    // Navigation controller for Activity Level navigation
    private var activityLevelNavController: NavController? = null

    /**
     * Initialisation method for the activityNavController
     * */
    fun initializeActivityNavController(activityLevelNavController: NavController) {
        // Stores the controller that every other method depends on; until this runs, each method
        // is a no-op or returns null or false.
        this.activityLevelNavController = activityLevelNavController
    }

    /**
     * dispose the Activity Level Navigation Controller
     * */
    fun disposeActivityNavController() {
        // Drops the held reference. Later calls do nothing, and the navigate and pop methods
        // return null.
        activityLevelNavController = null
    }

    /**
     * Method to check whether the given fragmentId is the current destination of the Activity Level Navigation
     * */
    fun isFragment(fragmentId: Int): Boolean {
        // Returns false when no controller is set or there is no current destination yet.
        activityLevelNavController?.apply {
            if (currentDestination?.id == fragmentId) {
                return true
            }
        }

        return false
    }

    /**
     * Method to Navigate to fragment by Activity Navigators
     * */
    fun navigateByActivity(fragmentId: Int, bundle: Bundle? = null) =
        activityLevelNavController?.run { navigateSafely(fragmentId, bundle) }

    /**
     * Method to Navigate by Activity Navigators using the given [NavDirections]
     * */
    fun navigateByActivity(navDirections: NavDirections) =
        activityLevelNavController?.run { navigateSafely(navDirections) }

    /**
     * Pop the screen destination
     * */
    fun popBackStackByActivity() = activityLevelNavController?.run {
        // A NavHostController is popped through the New Relic instrumentation wrapper. Any other
        // controller pops directly. Both paths return popBackStack's result, or null when no
        // controller is set.
        if (this !is NavHostController) {
            popBackStack()
        } else {
            NavigationController.popBackStack(this)
        }
    }
}
