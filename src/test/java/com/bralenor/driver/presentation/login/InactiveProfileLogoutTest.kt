/*
 * Signs in, then marks driver 7001's employee profile at store 1234 INACTIVE on the back end;
 * tapping the profile tab must return to sign-in, end exactly that one session and clear the
 * logged-in flag.
 */
package com.bralenor.driver.presentation.login

import android.view.View
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A forced logout: the employee service answers the signed-in driver's profile as inactive. */
@RunWith(RobolectricTestRunner::class)
class InactiveProfileLogoutTest : SignInHost() {

    @Test
    fun anInactiveProfileOnTheProfileTabLogsOutToSignIn() {
        signInAndReachHome()
        // Set after reaching home, so only the later profile fetch can meet the INACTIVE status.
        backend.employees["1234/7001"] = mutableMapOf("storeId" to "1234", "userId" to "7001",
            "employeeProfile" to mapOf("id" to "p1", "status" to "INACTIVE"))

        currentScreen().requireView().findViewById<View>(R.id.dest_profile).performClick()
        waitFor("the sign-in screen") { nav.currentDestination?.id == R.id.loginFragment }
        waitFor("the session's end") { backend.endedSessions == listOf("1234/7001") }
        assertFalse(AppContainer.sessionManager.isUserLoggedIn)
    }
}
