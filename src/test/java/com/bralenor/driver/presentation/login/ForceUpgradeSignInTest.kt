package com.bralenor.driver.presentation.login

import android.content.Intent
import com.bralenor.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The force-upgrade flag stops the sign-in: a BYOD driver is sent to the store page to update. */
@RunWith(RobolectricTestRunner::class)
class ForceUpgradeSignInTest : SignInHost() {

    @Test
    fun theForceUpgradeFlagSendsTheDriverToTheStorePageInsteadOfSigningIn() {
        // the flag's key for either market, as LaunchDarklyFlags picks it once per process
        startAtSignIn(flagLines = "cc2ce91a-bfcd-49ec-8f12-cfe1ac6dd290=true\n2A490468-AA83-40A0-9120-E7F419FD6BC5=true")

        signIn("7001", "secret")
        waitFor("the store page") { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals("https://play.google.com/store/apps/details?id=com.bralenor.driver.app",
            shadowOf(activity).nextStartedActivity.data.toString())
        assertEquals(R.id.loginFragment, nav.currentDestination?.id)
        assertTrue(backend.sessions.isEmpty())
    }
}
