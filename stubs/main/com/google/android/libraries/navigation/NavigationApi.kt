/*
 * Stand-in for the Navigation SDK's entry point (com.google.android.libraries.navigation), which
 * Maven Central does not serve: a closed navigation engine and renderer. It hands out a Navigator
 * and a location provider, and keeps the terms-and-conditions gate (README.md: Stand-ins).
 */
package com.google.android.libraries.navigation

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper

object NavigationApi {

    /** The error given to a NavigatorListener while the terms are not accepted. */
    const val TERMS_NOT_ACCEPTED = 2

    private const val PREFS = "navigation_sdk"
    private const val TERMS_ACCEPTED = "terms_accepted"

    interface NavigatorListener {
        fun onNavigatorReady(navigator: Navigator)
        fun onError(errorCode: Int)
    }

    fun interface OnTermsResponseListener {
        fun onTermsResponse(accepted: Boolean)
    }

    /** Answers on the main thread: a Navigator once the terms are accepted, else TERMS_NOT_ACCEPTED. */
    @JvmStatic
    fun getNavigator(activity: Activity, listener: NavigatorListener) {
        val application = activity.application
        Handler(Looper.getMainLooper()).post {
            if (areTermsAccepted(application)) listener.onNavigatorReady(Navigator())
            else listener.onError(TERMS_NOT_ACCEPTED)
        }
    }

    @JvmStatic
    fun areTermsAccepted(application: Application): Boolean =
        application.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(TERMS_ACCEPTED, false)

    /** Shows the terms; accepting them is remembered, and the listener hears the answer. */
    @JvmStatic
    fun showTermsAndConditionsDialog(activity: Activity, companyName: String, listener: OnTermsResponseListener) {
        val prefs = activity.application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        AlertDialog.Builder(activity)
            .setTitle("Terms and conditions")
            .setMessage("$companyName uses navigation. Accept the terms and conditions to use it.")
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                prefs.edit().putBoolean(TERMS_ACCEPTED, true).apply()
                listener.onTermsResponse(true)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener.onTermsResponse(false) }
            .show()
    }

    @JvmStatic
    fun getRoadSnappedLocationProvider(application: Application): RoadSnappedLocationProvider =
        RoadSnappedLocationProvider(application)
}
