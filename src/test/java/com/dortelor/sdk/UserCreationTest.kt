/*
 * Creates a user through the SDK against a local server and checks the request and its effects. An
 * empty code is refused with HTTP 400 and leaves no user. A valid code stores the server's user id
 * and sends the SDK's user agent. The token issued at creation then goes out as a Bearer header on
 * a later file upload.
 */
package com.dortelor.sdk

import android.app.Application
import com.dortelor.sdk.api.FileUploadApi
import com.dortelor.sdk.authentication.PlatformUrlProvider
import com.dortelor.sdk.inject.Injector
import com.dortelor.sdk.usercreation.UserCreationOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.dortelorapi.DortelorApiStandIn
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserCreationTest {

    private val server = DortelorApiStandIn()

    @Before
    fun pointTheSdkAtTheStandIn() {
        // The property must be set before initSdk so that the SDK's URL provider points at the
        // local server.
        System.setProperty(PlatformUrlProvider.API_URL_PROPERTY, server.url)
    }

    @After
    fun stop() {
        // The property is cleared so that later test classes do not send requests to a closed
        // server.
        System.clearProperty(PlatformUrlProvider.API_URL_PROPERTY)
        server.close()
    }

    @Test
    fun createUserGetsTheUserFromTheServer() {
        val app = initSdk()
        val sdk = Dortelor.getInstance(app)
        complete(sdk.reset())
        assertFalse(sdk.userExists())

        val refused = complete(sdk.createUser(UserCreationOptions.Builder("").build()))
        assertTrue(refused.error!!.details, refused.error!!.details.startsWith("HTTP 400"))
        assertFalse(sdk.userExists())

        val created = complete(sdk.createUser(UserCreationOptions.Builder("code-1").build()))
        assertTrue(created.error?.details, created.isSuccessful)
        // server.users maps each creation code to the user id that the server issued for it.
        assertEquals(server.users["code-1"], created.result!!.userInfo.userId)
        assertTrue(sdk.userExists())
        val sent = server.received.last()
        assertEquals("auth/token", sent.path)
        // The server records header names in lower case.
        assertTrue(sent.headers["user-agent"]!!.startsWith("DortelorSdk"))

        // the issued token goes with the SDK's later requests to its server
        val file = File(app.cacheDir, "upload.bin").apply { writeText("data") }
        Injector.get(FileUploadApi::class.java).upload(server.url + "upload", file).execute().close()
        // Exactly one token exists on the server, the one issued at creation, and the upload
        // carries it.
        assertEquals("Bearer " + server.tokens.keys.single(), server.received.last().headers["authorization"])
    }
}
