package com.bralenor.driver.presentation.login

import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import kotlin.concurrent.thread

/** The session: an expired token is refreshed and the session updated; logout ends the session and returns to sign-in. */
@RunWith(RobolectricTestRunner::class)
class SessionRefreshAndLogoutTest : SignInHost() {

    @Test
    fun anExpiredTokenIsRefreshedAndTheSessionUpdatedAndLogoutEndsTheSession() {
        signInAndReachHome()
        val first = AppContainer.sessionManager.accessToken
        // The token's hour passes on the device.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3601))

        // The next driver-service call (the run's reload) refreshes the expired token first and updates the session.
        val fetched = thread { runBlocking { AppContainer.orderRepository.fetchDeliveryRun() } }
        waitFor("the run") { !fetched.isAlive }
        assertEquals(listOf("password", "refresh_token"), backend.grants.takeLast(2))
        assertNotEquals(first, AppContainer.sessionManager.accessToken)
        assertEquals(AppContainer.sessionManager.accessToken, backend.sessions["1234/7001"])

        activity.onLogoutClicked()
        waitFor("the sign-in screen") { nav.currentDestination?.id == R.id.loginFragment }
        waitFor("the session's end") { backend.endedSessions == listOf("1234/7001") }
        assertFalse(AppContainer.sessionManager.isUserLoggedIn)
    }
}
