/*
 * Checks that a market consentText without links makes the sign-in terms view start with the
 * default consent_intro string.
 */
package com.bralenor.driver.presentation.login

import android.widget.TextView
import com.bralenor.driver.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ConsentTextSignInTest : SignInHost() {

    /** The market's consent text without links gives the default consent line on the sign-in screen. */
    @Test
    fun aConsentTextWithoutLinksShowsTheDefaultConsentLine() {
        val config = "mobile/driver/market/UNITED_STATES/config.json"
        // Fetches the served config and inserts the consentText entry after its first brace,
        // before the app reads it.
        backend.put(config, URL(backend.baseUrl + config).readText().replaceFirst("{", "{\"consentText\":{\"en\":\"I accept the terms.\"},"))
        startAtSignIn()
        val consent = activity.findViewById<TextView>(R.id.terms_of_use_text_view)
        waitFor("the consent line") { consent.text.startsWith(app.getString(R.string.consent_intro)) }
    }
}
