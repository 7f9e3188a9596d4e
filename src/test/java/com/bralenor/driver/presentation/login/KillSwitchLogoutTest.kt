package com.bralenor.driver.presentation.login

import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.util.extensions.DialogType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A forced logout: the remote kill switch turns on while the driver is signed in. */
@RunWith(RobolectricTestRunner::class)
class KillSwitchLogoutTest : SignInHost() {

    @Test
    fun theKillSwitchLogsOutToSignInWithItsDialog() {
        signInAndReachHome()

        // The flag turns on; the client hears of it when the app next identifies the store (each session update).
        flags.writeText("atretail.experience.driver-app.fatalbug-capacity-killswitch=true")
        runBlocking { AppContainer.remoteConfigDataSource.setUserIdentity("1234") }
        waitFor("the sign-in screen") { nav.currentDestination?.id == R.id.loginFragment }
        waitFor("the kill-switch dialog") { activity.supportFragmentManager.findFragmentByTag(DialogType.KILL_SWITCH.name) != null }
        waitFor("the session's end") { backend.endedSessions == listOf("1234/7001") }
        assertFalse(AppContainer.sessionManager.isUserLoggedIn)
    }
}
