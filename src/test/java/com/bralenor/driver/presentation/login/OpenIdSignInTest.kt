package com.bralenor.driver.presentation.login

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.view.View
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowBuild
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sign-in with OpenID: AppAuth's code flow against the stand-in's provider, then the session and home. The provider and
 * AppAuth's connection speak the JDK's TLS, which can't start with Robolectric's Conscrypt installed ahead of it.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class OpenIdSignInTest : SignInHost() {

    /** The host's part of the browser step: a browser is installed, and the redirect reaches the app as Android delivers it. */
    private fun installBrowser() {
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = browser.packageName
            applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("0102"))
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    @Test
    fun openIdSignInRunsTheCodeFlowThroughAppAuthToHome() {
        backend.useOpenId().trustSignIn()
        installBrowser()
        // A company device outside the US: the driver id comes from the token's access codes.
        ShadowBuild.setManufacturer("Zebra Technologies")
        startAtSignIn(market = "UNITED_KINGDOM")
        assertEquals(View.GONE, currentScreen().requireView().findViewById<View>(R.id.driver_text_input_layout).visibility)

        tapSignIn()
        var forResult: IntentForResult? = null
        waitFor("AppAuth's activity") { shadowOf(activity).nextStartedActivityForResult?.also { forResult = it } != null }
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, forResult!!.intent).setup()
        // The browser: the provider's sign-in page, where the driver enters the user name and password.
        val page = URL(shadowOf(management.get()).nextStartedActivity.dataString + "&username=7001&password=secret")
            .openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location")))
        val receiver = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, redirect).create()
        management.newIntent(shadowOf(receiver.get()).nextStartedActivity).pause().resume()
        shadowOf(activity).receiveResult(forResult!!.intent, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)

        waitFor("the home screen") { nav.currentDestination?.id == R.id.driverFragment }
        assertEquals("authorization_code", backend.grants.last())
        assertEquals("7001", AppContainer.sessionManager.driverId)
        assertEquals(AppContainer.sessionManager.accessToken, backend.sessions["1234/7001"])
    }
}
