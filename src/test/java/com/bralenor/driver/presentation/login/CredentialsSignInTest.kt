/*
 * Runs the password sign-in twice: a wrong password shows the INVALID_CREDENTIAL dialog and starts
 * no session, then a correct one reaches home with the session registered under the key 1234/7001
 * and the FCM token rotated in between.
 */
package com.bralenor.driver.presentation.login

import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.fcm.PushMessageService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CredentialsSignInTest : SignInHost() {

    @Test
    fun credentialsGetATokenStartTheSessionAndOpenHome() {
        startAtSignIn()

        signIn("7001", "wrong")
        // The refusal is a child fragment of the login screen tagged INVALID_CREDENTIAL; the app
        // stays on login with no session.
        waitFor("the refusal") { currentScreen().childFragmentManager.findFragmentByTag("INVALID_CREDENTIAL") != null }
        assertEquals(R.id.loginFragment, nav.currentDestination?.id)
        assertTrue(backend.sessions.isEmpty())

        // Firebase rotates the token fetched earlier while the driver is signed out: the session starts with the new one.
        AppContainer.fcmInteractor.token = "earlier-token"
        Robolectric.setupService(PushMessageService::class.java).onNewToken("rotated-token")
        signIn("7001", "secret")
        waitFor("the home screen") { nav.currentDestination?.id == R.id.driverFragment }
        assertEquals("rotated-token", backend.fcmTokens["1234/7001"])
        // Both attempts asked for a password grant, the refused one included, so the last two
        // grants are password, password.
        assertEquals(listOf("password", "password"), backend.grants.takeLast(2))
        assertEquals(AppContainer.sessionManager.accessToken, backend.sessions["1234/7001"])
        assertEquals("7001", AppContainer.sessionManager.driverId)
        assertTrue(AppContainer.sessionManager.isUserLoggedIn)
        assertNotNull(AppContainer.sessionManager.storeInfo)
    }
}
